/*
 * Recognizes authentication failures in two SDK error types and posts a SessionExpiredCallEvent on
 * the default EventBus when it finds one. Each check returns true only when it posted the event,
 * so callers can tell whether the error was handled as an expired session.
 */
package com.syletro.driverapp.session

import com.syletro.driverapp.eventbus.SessionExpiredCallEvent
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorAuth
import com.callebex.sdk.service.api.enumerator.ApiCode
import org.greenrobot.eventbus.EventBus

/**
 * Basically a one-stop for handling session expiration call errors.
 */
object SessionExpirationUtil {

    fun checkLmExpirationError(error: LMCallError): Boolean {
        if (error is LMCallErrorAuth) {
            EventBus.getDefault().post(SessionExpiredCallEvent())
            return true
        }
        return false
    }

    fun checkCalleBexExpirationError(error: ApiCode): Boolean {
        if (error == ApiCode.ERROR_INVALID_AUTH_APP_ID) {
            EventBus.getDefault().post(SessionExpiredCallEvent())
            return true
        }
        return false
    }
}
