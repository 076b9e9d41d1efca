/*
 * Prepares an authenticated CalleBex core session and then hands the reservation to the controller
 * as active. After getCore, an already authenticated core goes straight to onSessionReady.
 * Otherwise the environment is set from the organization config and the old session is closed.
 * Next an access device is registered with the LMSDK broker, and its returned token opens a new
 * session. isSessionStartInProgress blocks overlapping chains and is cleared by each error branch
 * and by onSessionReady. Errors report NEEDS_REFRESH with actions cleared, plus a status message.
 */
package com.syletro.driverapp.modules.callebex.subcontroller

import android.text.TextUtils
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.modules.callebex.CalleBexBleController
import com.syletro.driverapp.modules.callebex.util.CalleBexUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.OrganizationConfig
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.broker.AccessDevice
import com.syletro.sdk.api.model.broker.AccessDeviceResult
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.api.callback.AuthenticateCallback
import com.callebex.sdk.service.api.enumerator.ApiCode
import com.callebex.sdk.service.api.enumerator.HttpStatus
import com.callebex.sdk.service.`object`.request.OtaSessionRequest
import timber.log.Timber

class OtaSessionManager(
    private val otaSdk: CalleBexApplication,
    private val otaBleController: CalleBexBleController
) : OtaSubController() {

    /**
     * Set when a chain starts; while true, startSessionForReservation only updates the UI.
     */
    private var isSessionStartInProgress = false
    private val connectionManager: OtaBleConnectionManager
        get() = otaBleController.connectionManager
    private val hostUi: HwHostUi?
        get() = otaBleController.hostUi

    // *** SESSION MANAGEMENT METHODS ***
    fun isSessionReadyForReservation(reservation: Reservation): Boolean {
        val core = otaSdk.core
        if (core == null) {
            return false
        }
        if (!core.isAuthenticated) {
            return false
        }
        return true
    }

    fun startSessionForReservation(reservation: Reservation) {
        Timber.d("startSessionForReservation")
        // The UI update comes before the guard, so a repeated call during a start resets the
        // status text without starting anything.
        connectionManager.updateConnectionState(HwLinkState.OBTAINING_ACCESS, "Initializing SDK...")
        connectionManager.updateAvailableActions()
        if (!isSessionStartInProgress) {
            isSessionStartInProgress = true
            initializeSdk(reservation)
        }
    }

    private fun initializeSdk(reservation: Reservation) {
        Timber.d("initializeSdk")
        otaSdk.getCore({ service ->
            if (isSessionReadyForReservation(reservation)) {
                val accessDeviceToken: String = otaSdk.core.accessDeviceToken
                onSessionReady(accessDeviceToken, reservation)
            } else {
                loadSession(reservation)
            }
        })
    }

    /**
     * The default config is read from LMSDK.requireConfig at call time.
     */
    private fun loadSession(reservation: Reservation, config: OrganizationConfig = LMSDK.requireConfig()) {
        val core = otaSdk.core
        val result = CalleBexUtil.setConfigEnvironment(core, config)
        // On an environment failure the chain stops, and the result's string form goes into the
        // status message.
        if (!result.success) {
            isSessionStartInProgress = false
            connectionManager.updateConnectionState(HwLinkState.NEEDS_REFRESH, "Setup error")
            connectionManager.updateAvailableActions()
            hostUi?.onStatusMessage("Unexpected environment error: $result", HwMessageType.ERROR_AUTH)
            return
        }
        // Any existing session is closed first, so the session opened later is the only one.
        core.closeSession()

        // sdk setup complete; time for new access device
        sendAccessDevice(reservation)
    }

    private fun sendAccessDevice(reservation: Reservation) {
        connectionManager.updateConnectionState(HwLinkState.OBTAINING_ACCESS, "Authorizing reservation...")
        connectionManager.updateAvailableActions()

        val core = otaSdk.core
        val accessDevice = AccessDevice()
        // Broker and adType are fixed strings; the token is the core's access device token, and
        // deviceId comes from AppConfig.
        accessDevice.broker = "OTKAD"
        accessDevice.metaData = AccessDevice.Metadata()
        accessDevice.metaData.adType = "SDK"
        accessDevice.metaData.token = core.accessDeviceToken
        accessDevice.metaData.deviceId = AppConfig.getPseudoDeviceId()
        LMSDK.api()
            .sendBrokerAccessDevice(accessDevice)
            .enqueue(object : LMDataCallback<AccessDeviceResult>() {
                override fun onSuccess(adResult: AccessDeviceResult, meta: Meta) {
                    // The broker's returned token, not the core's token, is used to authenticate
                    // the new session.
                    openCalleBexSession(reservation, adResult.token)
                }

                override fun onError(error: LMCallError) {
                    isSessionStartInProgress = false
                    openSessionError("Error fetching device authorization token: " + error.message)
                }
            })
    }

    private fun openCalleBexSession(reservation: Reservation, deviceToken: String) {
        Timber.d("openCalleBexSession")
        // Captured before openSession and later handed to onSessionReady.
        val adt = otaSdk.core.accessDeviceToken
        val sessionRequest = OtaSessionRequest.AccessDeviceBuilder(deviceToken).create()
        otaSdk.core.openSession(sessionRequest, object : AuthenticateCallback {
            override fun onAuthenticated() {
                onSessionReady(adt, reservation)
            }

            override fun onApiError(httpStatus: HttpStatus, errorCode: ApiCode) {
                isSessionStartInProgress = false
                openSessionError("Could not open hardware broker session: " + CalleBexUtil.formatApiErrorPart(httpStatus, errorCode))
            }
        })
    }

    private fun openSessionError(message: String) {
        // Uses a generic connection message; the detailed reason goes only into the status
        // message, and only when it is non-empty.
        connectionManager.updateConnectionState(HwLinkState.NEEDS_REFRESH, "Error authorizing reservation. ")
        connectionManager.updateAvailableActions()
        if (!TextUtils.isEmpty(message)) {
            hostUi?.onStatusMessage(message, HwMessageType.ERROR_AUTH)
        }
    }

    private fun onSessionReady(adt: String, reservation: Reservation) {
        Timber.d("onSessionReady")
        // Cleared before the reservation is made active, so a new start is accepted once the
        // device has switched to it.
        isSessionStartInProgress = false

        // *** From this point, device is focused on the new reservation ***
        otaBleController.updateActiveReservation(reservation)
    }

}
