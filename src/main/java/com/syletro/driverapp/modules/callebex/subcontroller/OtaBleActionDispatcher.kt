/*
 * Turns HwAction commands into asynchronous calls on the CalleBex SDK's BLE service and mirrors
 * their progress in the host UI. performAction routes each supported action to a dispatch method,
 * which first runs prechecks: BLE support, existing connection, enabled key, permission and
 * Bluetooth state. It then scans, connects, reads vehicle data, or locks or unlocks. Results
 * arrive in nested SDK callbacks, which close the action dialog opened beforehand, report failures
 * through onBleActionError, or ask the controller's connectionManager to refresh from BLE state.
 * The status, dialog and error helpers return silently when the controller is not attached, so
 * callbacks that arrive after detach do not reach the host.
 */
package com.syletro.driverapp.modules.callebex.subcontroller

import android.app.Activity
import com.syletro.driverapp.R
import com.syletro.driverapp.modules.callebex.CalleBexBleController
import com.syletro.driverapp.modules.callebex.util.AndroidBleUtil
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.manager.PermissionManager
import com.syletro.driverapp.permission.util.PermissionCheckUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.Ble
import com.callebex.sdk.service.Core
import com.callebex.sdk.service.ble.callback.BleConnectionCallback
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback
import com.callebex.sdk.service.ble.callback.BleScanCallback
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback
import com.callebex.sdk.service.ble.enumerator.BleError
import com.callebex.sdk.service.`object`.response.OtaLastVehicleData

/**
 * Sub-controller with no state of its own: host, attachment and connection manager are read
 * through otaBleController on every access.
 */
internal class OtaBleActionDispatcher(
    val otaSdk: CalleBexApplication,
    private val otaBleController: CalleBexBleController
) : OtaSubController() {

    /**
     * Each access reads the controller's current connectionManager instead of caching one.
     */
    private val connectionManager get() = otaBleController.connectionManager

    /**
     * Any open action dialog is dismissed when the UI attaches, so no in-progress dialog carries
     * over into the new UI.
     */
    override fun onAttachUi() {
        closeCsmActionDialog()
    }

    /**
     * Detach dismisses the dialog too; later callbacks that try to close it are stopped by the
     * isAttached guard.
     */
    override fun onDetachUi() {
        closeCsmActionDialog()
    }

    // ================================================================
    // Android accessors
    // ================================================================

    private val otaBle: Ble get() = otaSdk.ble
    private val otaCore: Core get() = otaSdk.core
    /**
     * The !! throws NullPointerException when hostUi is null, and requireContext and
     * requirePermissionManager inherit this; most helpers guard with isAttached first.
     */
    private val requireHost: HwHostUi get() = otaBleController.hostUi!!

    private fun isAttached(): Boolean = otaBleController.isAttached
    private fun requireContext(): Activity = requireHost.getActivityContext()
    /**
     * Throws ClassCastException if the host activity is not a BaseActivity.
     */
    private fun requirePermissionManager(): PermissionManager =
        (requireContext() as BaseActivity).permissionManager

    // ================================================================
    // Command dispatch
    // ================================================================
    fun performAction(action: HwAction): Boolean {
        // Returns true for each of the seven handled actions even if the dispatched flow later
        // stops at a precheck; any other action returns false with no side effects.
        when (action) {
            HwAction.SCAN_AND_CONNECT -> { dispatchScanAndConnect(); return true }
            HwAction.STOP_SCAN -> { dispatchStopScan(); return true }
            HwAction.DISCONNECT -> { dispatchDisconnect(); return true }
            HwAction.UNLOCK_COMBO -> { dispatchUnlockAndEnable(); return true }
            HwAction.LOCK_COMBO -> { dispatchLockAndEngineDisable(); return true }
            HwAction.LOCKDOWN_REFRESH -> { dispatchLockdownRefresh(); return true }
            HwAction.LOCKDOWN -> {dispatchLockdown(); return true }
            else -> {}
        }
        return false
    }

    private fun dispatchScanAndConnect() {
        // Sanity checks (hardware, already connected, key) run before core checks (permission,
        // Bluetooth on); each failing check has already shown its own message.
        if (!scanAndConnectSanityChecks()) {
            return
        }
        if (!scanAndConnectCoreChecks()) {
            return
        }

        // Connect starts only inside onDeviceFound, so a scan error never reaches connect; on
        // success the connection manager rebuilds state from BLE, and no action dialog is opened
        // on this path.
        otaBle.scan(object : BleScanCallback() {
            override fun onDeviceFound() {
                otaBle.connect(false, object : BleConnectionCallback() {
                    override fun onConnected() { connectionManager.refreshFromBleState() }
                    override fun onBleError(bleError: BleError) {
                        closeCsmActionDialog()
                        onBleActionError(R.string.csm_error_connect, bleError)
                    }
                })
            }
            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog()
                onBleActionError(R.string.csm_error_scan, bleError)
            }
        })
    }

    private fun dispatchStopScan() {
        // Fire-and-forget: no callback, so nothing in the UI changes here.
        otaBle.stopScanning()
    }

    private fun dispatchDisconnect() {
        // Success shows only an informational toast; no connection refresh is requested from this
        // flow.
        otaBle.disconnect(object : BleDisconnectionCallback() {
            override fun onDisconnected() {
                showStatusToast("Bluetooth disconnected", HwMessageType.INFO_USER_NOTICE)
            }
            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog(); onBleActionError(R.string.csm_error_disconnect, bleError)
            }
        })
    }

    private fun dispatchUnlockAndEnable() {
        // Returns silently while the SDK is busy, before any dialog is shown, so nothing needs
        // closing.
        if (otaBle.isOperationInProgress()) return
        showCsmActionDialog(R.string.home_action_unlock_in_progress)

        otaBle.unlockDoors(true, true, object : BleUnlockDoorsCallback() {
            override fun onUnlockingDoors() {}
            // The dialog closes whatever the reported state is; onUnlockingDoors and intermediate
            // vehicle data are ignored.
            override fun onUnlockPerformed(state: Boolean) { closeCsmActionDialog() }
            override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {}
            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog()
                onBleActionError(R.string.csm_error_unlock, bleError)
            }
        })
    }

    private fun dispatchLockAndEngineDisable() {
        if (otaBle.isOperationInProgress()) return
        showCsmActionDialog(R.string.home_action_lock_in_progress)

        // Fresh vehicle data is read first so the engine state can gate locking; with
        // isEngineRunning true the dialog closes, a notice is shown and lockDoors is never called.
        otaBle.getVehicleData(object : BleVehicleDataCallback() {
            override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {
                if (vehicleData.isEngineRunning()) {
                    closeCsmActionDialog()
                    showStatusToast(R.string.csm_error_running_lock, HwMessageType.INFO_USER_NOTICE)
                    return
                }

                otaBle.lockDoors(true, object : BleLockDoorsCallback() {
                    override fun onLockingDoors() {}
                    override fun onLockPerformed(state: Boolean) { closeCsmActionDialog() }
                    override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {}
                    override fun onBleError(bleError: BleError) {
                        closeCsmActionDialog()
                        onBleActionError(R.string.csm_error_lock, bleError)
                    }
                })
            }

            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog()
                onBleActionError(R.string.csm_error_lock, bleError)
            }
        })
    }

    // ================================================================
    // Lockdown
    // ================================================================

    private fun dispatchLockdown() {
        // The dialog opens before the branch so both paths share it; every terminal path below,
        // success or failure, closes it.
        showCsmActionDialog(R.string.home_action_lock_in_progress)
        if (otaBle.isConnectedToVehicle()) {
            dispatchLockdownSendLock()
        } else {
            dispatchLockdownScanAndConnect()
        }
    }

    /**
     * Unlike dispatchScanAndConnect, every early exit closes the dialog opened by
     * dispatchLockdown, a busy SDK is reported instead of ignored, and errors are tagged
     * ERROR_CONNECT.
     */
    fun dispatchLockdownScanAndConnect() {
        if (!scanAndConnectSanityChecks()) { closeCsmActionDialog(); return }
        if (!scanAndConnectCoreChecks()) { closeCsmActionDialog(); return }

        if (otaBle.isOperationInProgress()) {
            closeCsmActionDialog()
            showStatusToast("Can't scan and connect. Bluetooth operation in progress.",
                HwMessageType.ERROR_CONNECT)
            return
        }

        otaBle.scan(object : BleScanCallback() {
            override fun onDeviceFound() {
                showStatusToast(R.string.ble_scan_success, HwMessageType.INFO_USER_NOTICE)
                otaBle.connect(false, object : BleConnectionCallback() {
                    // A successful connect continues straight into the lock sequence with the same
                    // dialog still open.
                    override fun onConnected() { dispatchLockdownSendLock() }
                    override fun onBleError(bleError: BleError) {
                        closeCsmActionDialog()
                        onBleActionError(R.string.csm_error_connect, bleError, HwMessageType.ERROR_CONNECT)
                    }
                })
            }

            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog()
                onBleActionError(R.string.csm_error_scan, bleError, HwMessageType.ERROR_CONNECT)
            }
        })
    }

    /**
     * True only with BLE hardware, no current vehicle connection and a non-null, enabled used key;
     * a null key and a disabled key both end in the no-key message.
     */
    private fun scanAndConnectSanityChecks(): Boolean {
        if (!AndroidBleUtil.doesDeviceSupportBle(requireContext())) {
            showStatusToast(R.string.error_scan_requires_ble, HwMessageType.ERROR_CONNECT)
            return false
        }
        if (otaBle.isConnectedToVehicle()) {
            showStatusToast(R.string.error_scan_already_connected, HwMessageType.ERROR_CONNECT)
            // When already connected, the connection manager is refreshed so the UI reflects the
            // existing link while the scan is refused.
            connectionManager.refreshFromBleState()
            return false
        }
        val usedKey = otaCore.getUsedKey()
        if (usedKey != null && usedKey.isEnabled) {
            return true
        }

        showStatusToast(R.string.error_scan_no_key, HwMessageType.ERROR_CONNECT)
        return false
    }

    private fun scanAndConnectCoreChecks(): Boolean {
        // Any non-GRANTED result, including CANCELLED when there is no host, returns false without
        // a toast from this method.
        if (CheckResult.GRANTED != checkForBlePermission(HwAction.SCAN_AND_CONNECT)) {
            return false
        }
        if (!AndroidBleUtil.isBluetoothEnabled()) {
            showBluetoothDisabledDialog()
            return false
        }
        return true
    }

    /**
     * Entered directly when already connected, or from the connect callback in
     * dispatchLockdownScanAndConnect; a busy SDK closes the shared dialog and reports an
     * ERROR_COMMAND status.
     */
    fun dispatchLockdownSendLock() {
        if (otaBle.isOperationInProgress()) {
            closeCsmActionDialog()
            showStatusToast("Can't lock. Bluetooth operation in progress.",
                HwMessageType.ERROR_COMMAND)
            return
        }

        otaBle.getVehicleData(object : BleVehicleDataCallback() {
            override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {
                // The engine-running case here is reported as ERROR_COMMAND, while the plain lock
                // flow reports it as INFO_USER_NOTICE.
                if (vehicleData.isEngineRunning()) {
                    showStatusToast(R.string.csm_error_running_lock, HwMessageType.ERROR_COMMAND)
                    closeCsmActionDialog()
                    return
                }
                otaBle.lockDoors(true, object : BleLockDoorsCallback() {
                    override fun onLockingDoors() {}
                    override fun onLockPerformed(state: Boolean) {
                        closeCsmActionDialog()
                        // The connection state is refreshed after the lock completes, and also on
                        // each vehicle data update during locking below.
                        otaBleController.connectionManager.refreshFromBleState()
                    }

                    override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {
                        otaBleController.connectionManager.refreshFromBleState()
                    }

                    override fun onBleError(bleError: BleError) {
                        closeCsmActionDialog()
                        onBleActionError(R.string.csm_end_lock_error, bleError)
                    }
                })
            }

            override fun onBleError(bleError: BleError) {
                closeCsmActionDialog()
                onBleActionError(R.string.csm_end_lock_error, bleError)
            }
        })
    }

    fun dispatchLockdownRefresh() {
        // The LOCKDOWN_REFRESHING state is only announced after hardware, permission and Bluetooth
        // checks pass; the null-safe hostUi call skips it when no host is set.
        if (!bleCorePrechecks()) return
        otaBleController.hostUi?.onConnectionStateChange(HwLinkState.LOCKDOWN_REFRESHING, "Refreshing...")
        // Connection is checked through the controller's isConnectedToVehicle; when not connected,
        // only a state refresh happens.
        if (!otaBleController.isConnectedToVehicle()) {
            otaBleController.connectionManager.refreshFromBleState()
            return
        }

        otaBle.getVehicleData(object : BleVehicleDataCallback() {
            override fun onVehicleDataUpdated(vehicleData: OtaLastVehicleData) {
                // A running engine only adds a warning; the refresh below happens in both cases.
                if (vehicleData.isEngineRunning()) {
                    showStatusToast(R.string.csm_error_running_lock, HwMessageType.ERROR_COMMAND)
                }
                otaBleController.connectionManager.refreshFromBleState()
            }

            override fun onBleError(bleError: BleError) {
                // No action dialog is opened by the refresh flow, so the error is reported and the
                // state is refreshed.
                onBleActionError(R.string.csm_end_lock_error, bleError)
                otaBleController.connectionManager.refreshFromBleState()
            }
        })
    }
    // ================================================================
    // UI helpers
    // ================================================================

    fun showStatusToast(stringResId: Int, type: HwMessageType) {
        if (!isAttached()) return
        // The attached check must come before resolving the string, because requireContext needs a
        // host.
        val contentMessage = requireContext().getString(stringResId)
        showStatusToast(contentMessage, type)
    }

    fun showStatusToast(contentMessage: String, type: HwMessageType) {
        if (!isAttached()) return
        requireHost.onStatusMessage(contentMessage, type)
    }

    /**
     * Handle BLE errors from action callbacks with appropriate UI: show an error confirm
     * dialog and report the error as a status message of the given type. If bleError is
     * KEY_TOO_LATE, report the max-late status instead.
     */
    fun onBleActionError(prefixResId: Int, bleError: BleError,
                         type: HwMessageType = HwMessageType.ERROR_COMMAND) {
        if (!isAttached()) return
        // KEY_TOO_LATE is reported only as an ERROR_MAX_LATE status, with no confirm dialog and no
        // formatted text; every other error goes through formatBleError with the prefix and is
        // shown both as a confirm dialog and as a status of the given type.
        if (bleError == BleError.KEY_TOO_LATE) {
            requireHost.onStatusMessage("",
                HwMessageType.ERROR_MAX_LATE)
        } else {
            val message = AndroidBleUtil.formatBleError(requireContext(), prefixResId, bleError)
            requireHost.onErrorConfirmDialog(message)
            requireHost.onStatusMessage(message, type)
        }
    }

    fun showCsmActionDialog(id: Int) {
        if (!isAttached()) return
        requireHost.onActionDialog(requireContext().getString(id))
    }

    fun closeCsmActionDialog() {
        if (!isAttached()) return
        requireHost.onActionDialogDismiss()
    }

    fun showBluetoothDisabledDialog() {
        if (!isAttached()) return
        requireHost.onErrorConfirmDialog(requireContext().getString(R.string.csm_bluetooth_disabled))
    }

    fun checkForBlePermission(action: HwAction): CheckResult {
        // Returns CANCELLED before touching requireContext, which would throw on a null host.
        if (otaBleController.hostUi == null) return CheckResult.CANCELLED
        return PermissionCheckUtil.checkForBlePermission(
            requireContext(), requirePermissionManager(),
            otaBleController, action)
    }
    /**
     * Same permission and Bluetooth steps as scanAndConnectCoreChecks plus the hardware check,
     * tagged ERROR_COMMAND; it skips the connection and key checks, so the refresh flow also works
     * while connected.
     */
    private fun bleCorePrechecks(): Boolean {
        // Check if device supports BLE
        if (!AndroidBleUtil.doesDeviceSupportBle(requireContext())) {
            showStatusToast(R.string.error_scan_requires_ble, HwMessageType.ERROR_COMMAND)
            return false
        }

        // Check if permissions are present
        if (CheckResult.GRANTED != checkForBlePermission(HwAction.SCAN_AND_CONNECT)) {
            return false
        }

        // Check if Bluetooth is enabled
        if (!AndroidBleUtil.isBluetoothEnabled()) {
            showBluetoothDisabledDialog()
            return false
        }

        return true
    }
}
