/*
 * Turns the BLE service's Bluetooth state into link-state and available-action updates for the
 * host UI. onAttachUi registers a listener under BLE_EVENT_REG_ID, and onDetachUi unregisters that
 * same ID, so attach and detach must be paired. Both the listener's state-change callback and an
 * immediate call after registering run refreshFromBleState. That method checks the SDK core, then
 * authentication, and only then reads the Bluetooth state, mapping each state to a message and a
 * set of allowed actions. The key and session managers reuse the two update helpers to report
 * their own progress.
 */
package com.syletro.driverapp.modules.callebex.subcontroller

import com.syletro.driverapp.R
import com.syletro.driverapp.modules.callebex.CalleBexBleController
import com.syletro.driverapp.modules.callebex.util.CalleBexUtil
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.Ble
import com.callebex.sdk.service.ble.callback.BleListener
import com.callebex.sdk.service.ble.enumerator.BluetoothState
import com.callebex.sdk.service.`object`.response.OtaOperation
import com.callebex.sdk.service.`object`.response.OtaState
import timber.log.Timber

class OtaBleConnectionManager(
    private val otaSdk: CalleBexApplication,
    private val otaBleController: CalleBexBleController
) : OtaSubController() {

    /** A unique ID for the BLE events registered to the BLE service.  */
    val BLE_EVENT_REG_ID = 125456

    /**
     * Read through the controller on every access, so it can be null; every UI update goes through
     * ?. and is silently skipped then.
     */
    private val hostUi: HwHostUi?
        get() = otaBleController.hostUi

    private val otaBle: Ble
        get() = otaSdk.ble

    override fun onAttachUi() {
        otaBle.registerBleEvents(BLE_EVENT_REG_ID, object : BleListener {
            override fun onBluetoothStateChanged(newState: BluetoothState, previousState: BluetoothState) {
                Timber.d("BLE new state: $newState, old state: $previousState")
                refreshFromBleState()
            }

            override fun onActionPerformed(otaOperation: OtaOperation, otaState: OtaState) {
                Timber.d("Action performed: $otaOperation, $otaState")
            }
        })
        // Pushes the current state at once, so the UI is set without waiting for a state-change
        // callback.
        refreshFromBleState()
    }

    override fun onDetachUi() {
        otaBle.unregisterBleEvent(BLE_EVENT_REG_ID)
    }

    fun isConnectedToVehicle(): Boolean {
        // Checks ble for null before reading the flag, unlike the otaBle getter used elsewhere.
        return otaSdk.ble != null && otaSdk.ble.isConnectedToVehicle
    }

    fun refreshFromBleState() {
        // Without a core only a status message is sent; the connection state and actions are left
        // as they were.
        if (otaSdk.core == null) {
            hostUi?.onStatusMessage(
                "Error: SDK is not initialized yet. Please try refreshing.",
                HwMessageType.ERROR_UNEXPECTED)
            return
        }

        // When not authenticated, reports NEEDS_REFRESH with no actions and never reads the
        // Bluetooth state.
        if (!otaSdk.core.isAuthenticated) {
            updateConnectionState(HwLinkState.NEEDS_REFRESH, getString(R.string.error_csm_no_auth))
            updateAvailableActions()
            return
        }

        // The !! throws NullPointerException if the service reports no state.
        val bluetoothState = otaBle.bluetoothState!!
        // Each state pairs a message with its actions, e.g. SCANNING offers only STOP_SCAN, while
        // CONNECTING and DISCONNECTING offer none; any other state changes nothing.
        when (bluetoothState) {
            BluetoothState.DISCONNECTED -> {
                updateConnectionState(bluetoothState, "Disconnected. Ready for connect.")
                updateAvailableActions(listOf(HwAction.SCAN_AND_CONNECT))
            }
            BluetoothState.SCANNING -> {
                updateConnectionState(bluetoothState, "Searching for vehicle...")
                updateAvailableActions(listOf(HwAction.STOP_SCAN))
            }
            BluetoothState.CONNECTING -> {
                updateConnectionState(bluetoothState, "Vehicle found. Connecting...")
                updateAvailableActions()
            }
            BluetoothState.CONNECTED -> {
                updateConnectionState(bluetoothState, "Connected.")
                updateAvailableActions(listOf(HwAction.LOCK_COMBO, HwAction.UNLOCK_COMBO))
            }
            BluetoothState.DISCONNECTING -> {
                updateConnectionState(bluetoothState, "Disconnecting...")
                updateAvailableActions()
            }
            else -> {}
        }
    }

    // *** UTILITY METHODS ***

    fun updateConnectionState(bluetoothState: BluetoothState, message: String = "") {
        // Maps through CalleBexUtil.bleToHwLinkState, then delegates to the HwLinkState overload.
        updateConnectionState(CalleBexUtil.bleToHwLinkState(bluetoothState), message)
    }

    fun updateConnectionState(hwLinkState: HwLinkState, message: String = "") {
        hostUi?.onConnectionStateChange(hwLinkState, message)
    }

    /**
     * The default empty list clears every action, which is how callers disable the UI during
     * transitional states.
     */
    fun updateAvailableActions(availableActions: List<HwAction> = emptyList()) {
        hostUi?.onAvailableHwActionChange(availableActions)
    }

}
