/*
 * Drives a one-time-code login screen: start stores the token, then resendOtp and verifyOtp send
 * it through the anonymous API. Each outcome is published as an OtpVerifyState on the state
 * LiveData, and any error text is kept in errorDetails. Verification success is not set by the
 * login callback. It arrives later as a SessionLaunchResult on the EventBus, so the instance
 * registers on creation and unregisters in onCleared. Since token is lateinit, start must run
 * before resendOtp or verifyOtp.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.AuthOtpLogin
import com.syletro.sdk.api.model.AuthResendMfa
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtpVerifyViewModel : ViewModel() {
    lateinit var token: String
    var errorDetails: String? = null

    /**
     * Throws a NullPointerException if no error message is stored, so call it only after an error
     * state.
     */
    fun requireErrorDetails(): String {
        return errorDetails!!
    }

    var state = MutableLiveData<OtpVerifyState>()

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Overwrites errorDetails on every call, so a non-error state clears the previous message. The
     * message is set before the state, so observers see matching text.
     */
    fun updateState(state: OtpVerifyState, errorDetails: String? = null) {
        this.errorDetails = errorDetails
        this.state.value = state
    }

    fun start(token: String) {
        this.token = token
    }

    fun resendOtp() {
        val mfa = AuthResendMfa()
        mfa.token = token
        updateState(OtpVerifyState.RESEND_IN_PROGRESS)
        LMSDK.anonApi().resendMfa(mfa).enqueue(object: LMDataCallback<AuthData>() {
            override fun onSuccess(result: AuthData, otpMeta: Meta) {
                // The server issues a fresh token, and a later verifyOtp sends this one instead of
                // the one given to start.
                token = result.token
                updateState(OtpVerifyState.RESEND_SUCCESS)
            }

            override fun onError(error: LMCallError) {
                updateState(OtpVerifyState.RESEND_ERROR, error.message)
            }
        })
    }

    fun verifyOtp(code: String) {
        updateState(OtpVerifyState.VERIFICATION_IN_PROGRESS)
        val login = AuthOtpLogin()
        login.token = token
        login.otp = code
        login.rememberDevice = false
        LMSDK.anonApi().loginOtp(login).enqueue(object: LMDataCallback<AuthData>() {
            override fun onSuccess(otpLoginResult: AuthData, otpMeta: Meta) {
                // The state stays VERIFICATION_IN_PROGRESS here until LaunchSession's result
                // reaches onSessionResultEvent.
                LaunchSession.onLogin(otpLoginResult, AppConfig.getLastSwitchOrganizationSlug())
            }

            override fun onError(error: LMCallError) {
                updateState(OtpVerifyState.VERIFICATION_ERROR, error.message)
            }
        })
    }

    /**
     * The event is delivered on the main thread, which LiveData's value setter in updateState
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionResultEvent(event: SessionLaunchResult) {
        if (event.isError) {
            errorDetails = event.error
            updateState(OtpVerifyState.VERIFICATION_ERROR, errorDetails)
        }
        else {
            updateState(OtpVerifyState.VERIFICATION_SUCCESS)
        }
    }

}
