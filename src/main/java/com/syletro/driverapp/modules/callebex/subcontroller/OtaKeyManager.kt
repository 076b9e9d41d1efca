/*
 * Obtains and activates an OTA key for a reservation through a chain of asynchronous calls:
 * reservation authorization on the LMSDK API, fetching the keys, choosing one, enabling it, and
 * switching the core to it. isKeySetupInProgress guards the chain, so a start while it runs is
 * ignored. Each error branch shown, and the switch callback on success, clear the flag again.
 * Progress is reported through the connection manager as OBTAINING_ACCESS with actions cleared.
 * Errors are reported as NEEDS_REFRESH. On success, refreshFromBleState rebuilds the state from
 * Bluetooth.
 */
package com.syletro.driverapp.modules.callebex.subcontroller

import android.text.TextUtils
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.modules.callebex.CalleBexBleController
import com.syletro.driverapp.modules.callebex.util.LoggingUtil
import com.syletro.driverapp.modules.callebex.util.CalleBexUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.broker.ReservationAuth
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.api.callback.EnableKeyCallback
import com.callebex.sdk.service.api.callback.GetKeysCallback
import com.callebex.sdk.service.api.enumerator.ApiCode
import com.callebex.sdk.service.api.enumerator.HttpStatus
import com.callebex.sdk.service.`object`.request.OtaKeyRequest
import com.callebex.sdk.service.`object`.response.OtaKey
import timber.log.Timber

/** Manages access - validating and syncing keys  */
class OtaKeyManager(
    private val otaSdk: CalleBexApplication,
    private val otaBleController: CalleBexBleController
) : OtaSubController() {

    /**
     * True from the start of a sync until it ends in an error or in switchToKey's callback.
     */
    private var isKeySetupInProgress = false
    private val connectionManager: OtaBleConnectionManager
        get() = otaBleController.connectionManager
    private val hostUi: HwHostUi?
        get() = otaBleController.hostUi

    // *** KEY SYNC / MANAGEMENT ***

    //#####################################################################
    // KEY  METHODS
    //#####################################################################
    fun areKeysReadyForReservation(reservation: Reservation): Boolean {
        // The answer comes entirely from CalleBexUtil; this does not start a sync.
        return CalleBexUtil.hasValidUsedKeyForReservation(otaSdk, reservation)
    }

    fun startKeySyncForReservation(reservation: Reservation) {
        // A duplicate call during a sync is dropped, not queued, even when it is for a different
        // reservation.
        if (!isKeySetupInProgress) {
            isKeySetupInProgress = true
            callReservationAuth(reservation)
        }
    }

    private fun callReservationAuth(reservation: Reservation) {
        connectionManager.updateConnectionState(HwLinkState.OBTAINING_ACCESS, "Authorizing reservation...")
        connectionManager.updateAvailableActions()
        // The ReservationAuth result itself is not read; success only moves the chain on to
        // syncKeys.
        LMSDK.api()
            .getReservationAuth(reservation.id, "OTK", TesterConfig.mockVehicleAuthParam)
            .enqueue(object : LMDataCallback<ReservationAuth>() {
                override fun onSuccess(auth: ReservationAuth, meta: Meta) {
                    Timber.d("getReservationAuth success")
                    syncKeys(reservation)
                }

                override fun onError(error: LMCallError) {
                    keySyncError("Error authorizing reservation: " + error.message, reservation)
                    // The flag is cleared after the error is reported, but still before any new
                    // start can pass the guard.
                    isKeySetupInProgress = false
                }
            })
    }

    private fun syncKeys(reservation: Reservation) {
        otaSdk.api.getKeys(object : GetKeysCallback {
            override fun onGetKeys(keys: List<OtaKey>) {
                Timber.d("getKeys success")
                LoggingUtil.keyDump(otaSdk, reservation, "getKeys success")
                // An empty list ends the chain here, which matters because useFallbackKey indexes
                // the last element and would throw on an empty list.
                if (keys.isEmpty()) {
                    isKeySetupInProgress = false
                    keySyncError("Error: No key was found to enable.", reservation)
                    return
                }

                // look for key that has matching extId
                var keyChoice = findValidKey(keys, reservation)

                // no match found - we'll use some fallback strategy
                if (keyChoice == null) {
                    // Reached only when no extId matches; the list is known to be non-empty at
                    // this point.
                    keyChoice = useFallbackKey(keys)
                }
                // Either way some key gets enabled, even one whose extId does not match the
                // reservation.
                enableChosenKey(keyChoice, reservation)
            }

            override fun onApiError(httpStatus: HttpStatus, apiCode: ApiCode) {
                isKeySetupInProgress = false
                keySyncError("Error syncing keys: " + CalleBexUtil.formatApiErrorPart(httpStatus, apiCode), reservation)
            }
        })
    }

    /**
     * Scans from the end, so when several keys share the expected extId the last one wins. For
     * example, keys [A(x), B(y), C(x)] with expected x returns C.
     */
    private fun findValidKey(keys: List<OtaKey>, reservation: Reservation): OtaKey? {
        val expectedKeyExtId = CalleBexUtil.getExpectedKeyExtId(reservation)
        // go from last to first
        for (key in keys.asReversed()) {
            if (key.extId == expectedKeyExtId) {
                return key
            }
        }
        return null
    }

    private fun useFallbackKey(keys: List<OtaKey>): OtaKey {
        // arbitrarily choose the last key in the list
        hostUi?.onStatusMessage("No key was found! Using fallback key strategy.", HwMessageType.ERROR_AUTH)
        return keys[keys.size - 1]
    }

    private fun enableChosenKey(key: OtaKey, reservation: Reservation) {
        // The request is built only from the chosen key's otaId.
        val enableKeyBuilder = OtaKeyRequest.EnableKeyBuilder(key.otaId)
        otaSdk.api.enableKey(enableKeyBuilder.create(), object : EnableKeyCallback {
            override fun onEnableKey(key: OtaKey) {
                Timber.d("enableKey success")
                // Switches to the key returned by enableKey, whose parameter shadows the one
                // passed in.
                switchToKey(key)
            }

            override fun onApiError(httpStatus: HttpStatus, apiCode: ApiCode) {
                isKeySetupInProgress = false
                keySyncError("Error enabling key. Details: " + CalleBexUtil.formatApiErrorPart(httpStatus, apiCode),
                    reservation)
            }
        })
    }

    private fun switchToKey(otaKey: OtaKey) {
        connectionManager.updateConnectionState(HwLinkState.OBTAINING_ACCESS, "Switching to key...")
        connectionManager.updateAvailableActions()
        // The flag is cleared and the UI rebuilt from the Bluetooth state only inside this success
        // callback.
        otaSdk.core.switchToKey(otaKey) { key ->
            Timber.d("switchToKey success")
            LoggingUtil.keyDump(otaSdk, null, "switchToKey success")
            isKeySetupInProgress = false
            connectionManager.refreshFromBleState()
        }
    }

    /**
     * Always sets NEEDS_REFRESH and clears the actions. The status message is sent only for a
     * non-empty message, as ERROR_AUTH when a valid used key already exists for the reservation
     * and as ERROR_AUTH_INITIAL otherwise.
     */
    private fun keySyncError(message: String, reservation: Reservation) {
        Timber.d("keySyncError: $message")
        connectionManager.updateConnectionState(HwLinkState.NEEDS_REFRESH,
            "Error synchronizing keys. Status message: $message")
        connectionManager.updateAvailableActions()
        if (!TextUtils.isEmpty(message)) {
            val type = if (CalleBexUtil.hasValidUsedKeyForReservation(otaSdk, reservation))
                HwMessageType.ERROR_AUTH
            else
                HwMessageType.ERROR_AUTH_INITIAL
            hostUi?.onStatusMessage(message, type)
        }
    }
}
