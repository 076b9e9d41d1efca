/*
 * Drives a keyless BLE vehicle client for the active reservation and reports link state, available
 * actions and messages to a host UI that can attach and detach. Reservation updates start
 * authorization: a reservation token is fetched over the API unless the key manager says the
 * stored one suffices, then the link is shown as ready or disconnected. User actions pass BLE,
 * permission and connection checks before one operation is sent to the client. The client answers
 * through operationSucceed or operationFailed, and lastOperationTried picks the next step, so a
 * lock runs ignition inhibit then lock, and an unlock runs ignition enable then unlock all. Lock
 * and immobilizer results are saved in SelraLinStorage, which the end-of-reservation check reads.
 */
package com.syletro.driverapp.modules.selralin

import android.os.Handler
import androidx.annotation.StringRes
import com.selralin.keyless.Error
import com.selralin.keyless.KeylessClient
import com.selralin.keyless.Operation
import com.selralin.keyless.statusdataerror.StatusDataError
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.modules.selralin.subcontroller.SelraLinClientDelegate
import com.syletro.driverapp.modules.selralin.subcontroller.SelraLinKeyManager
import com.syletro.driverapp.modules.selralin.util.SelraLinStorage
import com.syletro.driverapp.modules.callebex.util.AndroidBleUtil
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.util.PermissionCheckUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.broker.ReservationAuth
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.EndDeniedReason
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.actions.HwAction
import timber.log.Timber

/**
 * Stateful view-model
 */
class SelraLinController(private val selraLinSdk: KeylessClient, private val gtbModule: Module) :
    HwController {

    /**
     * Lateinit: set by attachUi from the key manager and replaced after a successful fetch.
     * Connect and execute read it, so attachUi must run before any of them, or Kotlin throws on
     * the uninitialized read.
     */
    lateinit var keylessToken: String

    /**
     * Stops onStartAuth from starting a second request when INPROGRESS updates arrive while one is
     * pending; both callbacks clear it.
     */
    var isTokenFetchInProgress = false

    /**
     * Null while detached; every UI call goes through a safe call, so messages and state changes
     * sent while detached are dropped.
     */
    var hostUi: HwHostUi? = null

    val isAttached: Boolean
        get() = this.hostUi != null

    /**
     * Read when setLinkStateWithButtons' UI-thread block runs, so the buttons follow the status at
     * that moment, not when the block was posted.
     */
    var currentReservation: Reservation? = null

    internal val clientDelegate = SelraLinClientDelegate(this)
    internal val keyManager = SelraLinKeyManager(selraLinSdk, clientDelegate)

    /**
     * Tells the Controller the Activity is available
     * This can be called between recreates
     */
    override fun attachUi(hostUi: HwHostUi) {
        // Each reattach, for example after activity recreation, reloads the token from the key
        // manager and replaces any value held in memory.
        this.hostUi = hostUi

        // Restore token
        keylessToken = keyManager.restoreToken()
    }

    /**
     * Notifies the controller that the activity is gone.
     * Used to release refs, and avoid leaks, when the UI is irrelevant to the controller.
     */
    override fun detachUi() {
        // Only the UI reference is dropped; the token, reservation, flags and any pending scan
        // timeout remain. A timeout firing while detached fails the BLE checks, so it neither
        // stops the scan nor shows its message.
        this.hostUi = null
    }

    /**
     * Inbound reservation update
     */
    override fun updateActiveReservation(reservation: Reservation) {
        currentReservation = reservation
        // INPROGRESS starts or reuses authorization, each terminal status tears the link down, and
        // any other status only logs.
        when (currentReservation?.status) {
            ReservationStatus.INPROGRESS -> {
                onStartAuth()
            }
            // Terminal statuses mark the link unconnectable with no actions and then clear the
            // module session; unlike setLinkStateWithButtons, these UI calls run on the calling
            // thread.
            ReservationStatus.COMPLETED, ReservationStatus.ADMINCANCELLED, ReservationStatus.USERCANCELLED -> {
                // Disconnect connection on completed reservations
                hostUi?.onConnectionStateChange(
                    HwLinkState.UNCONNECTABLE,
                    "Reservation complete. Disconnected."
                )
                hostUi?.onAvailableHwActionChange(emptyList())
                gtbModule.clearSession()
            }
            else -> {
                Timber.d("updateActiveReservation: No action update for ${currentReservation?.status}")
            }
        }
        Timber.d("updateActiveReservation $reservation")
    }

    private fun onStartAuth() {
        // Non-null here because the only caller runs right after a non-null reservation is
        // assigned. The asynchronous callback captures this local, so the token is stored for the
        // reservation that started the fetch.
        val currentReservationNonNull = currentReservation!!

        if (!keyManager.needsToken(currentReservationNonNull)) {
            Timber.d("onStartAuth (token ready)")
            onTokenReady()
        } else {
            if (isTokenFetchInProgress) {
                Timber.d("onStartAuth (already fetching token)")
                return
            }

            Timber.d("onStartAuth (fetching token)")

            // OBTAINING_ACCESS maps to no action buttons, so the user has none until a callback
            // changes the state.
            setLinkStateWithButtons(HwLinkState.OBTAINING_ACCESS, "Granting access...")

            isTokenFetchInProgress = true

            // The request is asynchronous: onStartAuth returns with the flag still set, and one of
            // the two callbacks below clears it.
            LMSDK.api().getReservationAuth(
                currentReservationNonNull.id,
                "GTB",
                TesterConfig.mockVehicleAuthParam
            )
                .enqueue(
                    object : LMDataCallback<ReservationAuth>() {
                        override fun onSuccess(response: ReservationAuth, meta: Meta) {
                            Timber.d("Token fetched!")

                            // Kept in memory for connect and execute, and passed to the key
                            // manager together with the reservation and the full response.
                            keylessToken = response.token
                            keyManager.setToken(
                                currentReservationNonNull,
                                response
                            )
                            // Any current connection is dropped once a new token arrives, so the
                            // next connect is made with that token; onTokenReady then normally
                            // shows DISCONNECTED.
                            selraLinSdk.disconnect()

                            onTokenReady()
                            isTokenFetchInProgress = false
                        }

                        // The flag is reset so that a later INPROGRESS update can start another
                        // fetch; NEEDS_REFRESH maps to no action buttons.
                        override fun onError(error: LMCallError) {
                            setLinkStateWithButtons(
                                HwLinkState.NEEDS_REFRESH,
                                "Auth error. Please refresh."
                            )
                            showStatusMessage(
                                "Error fetching token: ${error.message}",
                                HwMessageType.ERROR_UNEXPECTED
                            )
                            isTokenFetchInProgress = false
                        }
                    }
                )
        }
    }

    /**
     * Chooses the state from the client's live connection: READY gives lock, unlock and disconnect
     * buttons, and DISCONNECTED gives only scan-and-connect.
     */
    private fun onTokenReady() {
        if (isConnectedToVehicle()) {
            setLinkStateWithButtons(HwLinkState.READY, "Connection ready.")
        } else {
            setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected. Ready for connect.")
        }
    }

    /**
     * Last check before the user can end their reservation
     */
    override fun getEndConfirmState(): EndConfirmResult {
        return getEndConfirmStateStrict()
    }

    /**
     * More strict logic to disallow user from ending with UNLOCKED vehicle state
     */
    private fun getEndConfirmStateStrict(): EndConfirmResult {
        // Load stored auth
        SelraLinStorage.loadSelraLinAuth()

        // Gather vehicle state and immobilizer from our local storage
        val selraLinDoorLockState = SelraLinStorage.loadSelraLinDoorLockState()
        val selraLinImmobilizeState = SelraLinStorage.loadSelraLinImmobilizeState()

        // If vehicle state is missing, deny ending
        if (selraLinDoorLockState == SelraLinStorage.DoorLockState.UNKNOWN || selraLinImmobilizeState == SelraLinStorage.ImmobilizeState.UNKNOWN) {
            // Warn if vehicleState not found
            Timber.w("No vehicle state on end confirm")
            // UNKNOWN in either value denies ending. This denial reports DOOR_LOCK even when only
            // the immobilizer state is missing, and it is the only one that carries the localized
            // message.
            return EndConfirmResult(
                EndApproval.DENIED,
                getString(R.string.csm_end_denied_unlocked),
                "LENIENT DENIED: No vehicle data.",
                EndDeniedReason.DOOR_LOCK
            )
        }

        // The door is checked first, so with door and immobilizer both UNLOCK the reason is
        // DOOR_LOCK. Approval needs each of the two in a state other than UNKNOWN or UNLOCK.
        if (selraLinDoorLockState == SelraLinStorage.DoorLockState.UNLOCK) {
            // Only allow end if last state was locked
            return EndConfirmResult(
                EndApproval.DENIED,
                "",
                "",
                EndDeniedReason.DOOR_LOCK
            )
        } else if (selraLinImmobilizeState == SelraLinStorage.ImmobilizeState.UNLOCK) {
            // Only allow end if last immobilizeState state was locked
            return EndConfirmResult(
                EndApproval.DENIED,
                "",
                "",
                EndDeniedReason.IMMOBILIZER
            )
        }

        // All requirements passed, allow end
        return EndConfirmResult(
            EndApproval.APPROVED,
            "Approved! You may proceed."
        )
    }

    // --- Protocol methods ---

    override fun isConnectedToVehicle() = selraLinSdk.isConnected

    /**
     * Returns true for each of the seven handled actions, even when the dispatcher stops at a
     * failed check, and false only for other actions. The outcome of a handled action reaches the
     * UI as messages and link state.
     */
    override fun performAction(action: HwAction): Boolean {
        when (action) {
            HwAction.SCAN_AND_CONNECT -> dispatchScanAndConnect()
            HwAction.STOP_SCAN -> dispatchStopScan()
            HwAction.UNLOCK_COMBO -> dispatchUnlockCombo()
            HwAction.LOCK_COMBO -> dispatchLockCombo()
            HwAction.DISCONNECT -> dispatchDisconnect()
            HwAction.LOCKDOWN_REFRESH -> dispatchLockdownRefresh()
            HwAction.LOCKDOWN -> dispatchLockdown()
            else -> return false
        }
        return true
    }

    private fun dispatchScanAndConnect() {
        if (scanAndConnect()) {
            // SCANNING, with only a stop-scan button, is shown only when a scan really started.
            // Unlock and lockdown call scanAndConnect directly and so keep the previous state
            // while connecting.
            setLinkStateWithButtons(HwLinkState.SCANNING, "Connecting...")
        }
    }

    private fun scanAndConnect(): Boolean {
        if (!bleEnabledChecks()) {
            return false
        }

        // A second request is refused while the flag is set. dispatchStopScan, shouldCheckIn and
        // onClientDisconnected clear it; starting the connect does not.
        if (isScanInProgress) {
            showStatusMessage("Error: Scan already in progress.", HwMessageType.INFO_USER_NOTICE)
            return false
        }

        isScanInProgress = true

        // Uses keylessToken; the connection result arrives later through the client, not as a
        // return value.
        selraLinSdk.connect(keylessToken)

        // A pending callback is removed when a new scan starts; otherwise it runs 8 s later even
        // after a manual stop; the check-in test keeps it silent once check-in has succeeded.
        scanTimeoutHandler.removeCallbacksAndMessages(null)
        scanTimeoutHandler.postDelayed({
            // Trigger error if scan timeout is hit before check-in
            if (!SelraLinStorage.alreadyCheckedIn()) {
                // Stopping goes through the full BLE checks, so with no UI attached the stop is
                // skipped and the scan flag stays set.
                dispatchStopScan()
                hostUi?.onStatusMessage(
                    getString(R.string.csm_error_timeout), HwMessageType.ERROR_TIMEOUT
                )
            }
        }, SCAN_TIMEOUT)

        return true
    }

    /**
     * True from the connect request until a stop, shouldCheckIn or a client disconnect.
     */
    private var isScanInProgress = false

    private fun dispatchStopScan() {
        if (!bleEnabledChecks()) {
            return
        }

        // Disconnect ends a running scan as well as a live link.
        selraLinSdk.disconnect()
        isScanInProgress = false

        setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected.")
    }

    /**
     * Records that the user asked to unlock. If a connection must be made first,
     * handleStateAfterCheckIn resumes the unlock after check-in. Cleared on unlock-all success or
     * on any operation failure.
     */
    private var isUnlocking = false

    private fun dispatchUnlockCombo() {
        if (!bleEnabledChecks()) {
            return
        }

        isUnlocking = true

        // With no link, the unlock waits: a connect starts, and the flag carries the request
        // through shouldCheckIn to dispatchUnlockOperation.
        if (!isConnectedToVehicle()) {
            scanAndConnect()
            return
        }

        dispatchUnlockOperation()
    }

    private fun dispatchUnlockOperation() {
        if (!bleEnabledChecks()) {
            return
        }

        if (!bleConnectedChecks()) {
            return
        }

        showOnActionDialog(R.string.home_action_unlock_in_progress)

        // First of two steps: IGNITION_ENABLE success saves the immobilizer as UNLOCK and runs
        // UNLOCK_ALL.
        executeOperation(Operation.IGNITION_ENABLE)
    }

    private fun dispatchLockCombo() {
        if (!bleEnabledChecks()) {
            return
        }

        if (!bleConnectedChecks()) {
            return
        }

        showOnActionDialog(R.string.home_action_lock_in_progress)

        // First of two steps: IGNITION_INHIBIT success saves the immobilizer as LOCK and runs
        // LOCK, whose success saves the door as LOCK. Unlike unlock, this needs a connection that
        // already exists.
        executeOperation(Operation.IGNITION_INHIBIT)
    }

    private fun dispatchDisconnect() {
        if (!bleEnabledChecks()) {
            return
        }

        if (!bleConnectedChecks()) {
            return
        }

        selraLinSdk.disconnect()

        setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected.")
    }

    /**
     * Public, and the only dispatcher that reports a failed BLE check as UNCONNECTABLE. It does
     * not talk to the vehicle: it resets stored state and shows READY.
     */
    fun dispatchLockdownRefresh() {
        if (!bleEnabledChecks()) {
            setLinkStateWithButtons(HwLinkState.UNCONNECTABLE, "Error: BLE is not enabled")
            return
        }

        SelraLinStorage.resetState()

        setLinkStateWithButtons(HwLinkState.READY, "Refreshing...")
    }

    private fun dispatchLockdown() {
        if (!bleEnabledChecks()) {
            return
        }

        // Set before connecting so that handleStateAfterCheckIn runs the lock combo once check-in
        // ends; lock success or any failure clears it.
        isLockingDown = true

        if (!isConnectedToVehicle()) {
            scanAndConnect()
        } else {
            dispatchLockCombo()
        }
    }

    /**
     * A failure here also shows DISCONNECTED, so the buttons fall back to scan-and-connect.
     */
    private fun bleConnectedChecks(): Boolean {
        if (!isConnectedToVehicle()) {
            showStatusMessage(
                getString(R.string.error_precheck_no_connection),
                HwMessageType.ERROR_CONNECT
            )
            setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected. Ready for connect.")
            return false
        }

        return true
    }

    /**
     * The checks run in order: host activity, BLE hardware, permission, then the adapter being
     * switched on. Each failure returns false after its own message or dialog; with no UI attached
     * the message is also dropped.
     */
    private fun bleEnabledChecks(): Boolean {
        val activity = hostUi?.getActivityContext()
        if (activity == null) {
            showStatusMessage("Context lost. Please refresh.", HwMessageType.INFO_USER_NOTICE)
            return false
        }

        if (!AndroidBleUtil.doesDeviceSupportBle(activity)) {
            showStatusMessage(
                getString(R.string.error_scan_requires_ble),
                HwMessageType.INFO_USER_NOTICE
            )
            return false
        }

        // The permission is always checked as SCAN_AND_CONNECT, whatever action started the check.
        // Any result other than GRANTED, including CANCELLED when detached, stops the action.
        if (CheckResult.GRANTED != checkForBlePermission(HwAction.SCAN_AND_CONNECT)) {
            return false
        }

        if (!AndroidBleUtil.isBluetoothEnabled()) {
            showBluetoothDisabledDialog()
            return false
        }
        return true
    }

    private fun checkForBlePermission(action: HwAction): CheckResult {
        // The host's activity context must be a BaseActivity, because its permission manager is
        // passed on; the cast throws otherwise.
        val activity = (hostUi ?: return CheckResult.CANCELLED).getActivityContext() as BaseActivity
        return PermissionCheckUtil.checkForBlePermission(
            activity,
            activity.permissionManager,
            this,
            action
        )
    }

    fun showBluetoothDisabledDialog() {
        val ui = hostUi ?: return
        ui.onErrorConfirmDialog(getString(R.string.csm_bluetooth_disabled))
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * controller. That thread needs a Looper, and the timeout callbacks run on it.
     */
    private val scanTimeoutHandler = Handler()

    // --- Util ---
    internal fun getString(@StringRes resId: Int): String {
        // Uses the application context, so strings resolve even while no UI is attached.
        return LMDriverApplication.instance.getString(resId)
    }

    /**
     * This can be triggered even without an attached UI, so don't assume
     */
    private fun showStatusMessage(message: String, type: HwMessageType) {
        hostUi?.onStatusMessage(message, type)
    }

    /**
     * Safely attempts to set the connection state + buttons
     */
    private fun setLinkStateWithButtons(state: HwLinkState, msg: String) {
        // With no UI nothing is posted and the state is not kept, so a later attach shows nothing
        // until the next change.
        val ui = hostUi ?: return
        val activity = ui.getActivityContext()
        activity.runOnUiThread {
            // Confirm reservation is in progress before sending
            if (currentReservation != null && currentReservation?.status == ReservationStatus.INPROGRESS) {
                // Only show buttons if we're in progress
                ui.onConnectionStateChange(state, msg)

                // For example, DISCONNECTED with an INPROGRESS reservation yields only
                // SCAN_AND_CONNECT; OBTAINING_ACCESS or NEEDS_REFRESH yield none.
                val buttonState = when (state) {
                    HwLinkState.READY -> listOf(
                        HwAction.LOCK_COMBO,
                        HwAction.UNLOCK_COMBO,
                        HwAction.DISCONNECT
                    )
                    HwLinkState.DISCONNECTED -> listOf(HwAction.SCAN_AND_CONNECT)
                    HwLinkState.SCANNING -> listOf(HwAction.STOP_SCAN)
                    else -> emptyList()
                }

                ui.onAvailableHwActionChange(buttonState)
            } else {
                // No reservation in progress, show the state without any actions
                ui.onConnectionStateChange(state, msg)
                ui.onAvailableHwActionChange(emptyList())
            }
        }
    }

    // --- SDK state handlers ---
    fun shouldCheckIn() {
        // Reaching here ends the scan phase. Check-in runs only while storage says it has not been
        // done; after that a connection goes straight to the pending lock, the pending unlock or
        // READY.
        isScanInProgress = false

        if (!SelraLinStorage.alreadyCheckedIn()) {
            // Check-in that isn't done yet
            executeOperation(Operation.CHECK_IN)
        } else {
            // Skip check in (all other cases where checkedIn is true)
            handleStateAfterCheckIn()
        }
    }

    private var lastOperationTried: Operation? = null

    private fun executeOperation(operation: Operation) {
        // Only the latest operation is remembered. If another starts before its callback, the
        // earlier success runs the later one's next step.
        lastOperationTried = operation

        val operations = setOf(operation)
        // Sends a one-element set, so each chain step is its own execute call with the current
        // token.
        selraLinSdk.execute(operations, keylessToken)
    }

    /**
     * The message is built on the UI thread, but the dialog dismissal and flag resets below run at
     * once on the calling thread, even with no UI attached. A failed step ends a lock or unlock
     * chain; nothing is retried.
     */
    fun operationFailed(operation: Operation, error: Error) {
        hostUi?.getActivityContext()?.runOnUiThread {
            val errorString = error.toString()
            var msg: String
            var msgType = HwMessageType.ERROR_UNEXPECTED
            // Transport failures are recognised by the class name in the error's text and shown as
            // ERROR_TRANSPORT; the return only leaves the posted block.
            if (errorString.contains("com.selralin.keyless.DefaultTransportProtocol")) {
                msg =
                    "Sorry, there was an error communicating with the BLE device. com.selralin.keyless.DefaultTransportProtocol"
                msgType = HwMessageType.ERROR_TRANSPORT
                hostUi?.onStatusMessage(msg, msgType)
                return@runOnUiThread
            }

            msg = "Unexpected error, $operation failed: $error"
            // Some commands can fail with a specific error code, we'd like to specifically handle some of those
            if (error is StatusDataError && error.errorList.size == 2) {
                msg = getString(R.string.csm_error_running_lock)
                msgType = HwMessageType.INFO_USER_NOTICE
            }
            showStatusMessage(msg, msgType)
        }
        // Clear hold on toggle for lockdown
        hostUi?.onActionDialogDismiss()
        if (isLockingDown) {
            isLockingDown = false
        }
        // Clear hold on toggle for unlocking
        if (isUnlocking) {
            isUnlocking = false
        }
    }

    /**
     * The next step depends only on lastOperationTried. For example, after LOCK_COMBO,
     * IGNITION_INHIBIT success executes LOCK, and LOCK success saves LOCK and closes the dialog.
     */
    fun operationSucceed() {
        // This code is used to chain ignition inhibit + locking into a single action
        when (lastOperationTried) {
            Operation.CHECK_IN -> onSuccessfulCheckIn()
            Operation.IGNITION_INHIBIT -> onSuccessIgnitionInhibit()
            Operation.LOCK -> onSuccessLock()
            Operation.UNLOCK_ALL -> onSuccessUnlock()
            Operation.IGNITION_ENABLE -> onSuccessIgnitionEnable()
            else -> Timber.i("Unhandled lastOperationTried: $lastOperationTried")
        }
    }

    /**
     * Ends the unlock chain; the link state is left as it was.
     */
    private fun onSuccessUnlock() {
        // Handle if we were unlocking
        hostUi?.onActionDialogDismiss()
        if (isUnlocking) {
            isUnlocking = false
        }

        SelraLinStorage.saveSelraLinDoorLockState(SelraLinStorage.DoorLockState.UNLOCK)
    }

    /**
     * Ends the lock chain; the link state changes only when the lock came from a lockdown.
     */
    private fun onSuccessLock() {
        SelraLinStorage.saveSelraLinDoorLockState(SelraLinStorage.DoorLockState.LOCK)
        // Handle if we were locking down
        hostUi?.onActionDialogDismiss()
        if (isLockingDown) {
            isLockingDown = false
            val state = HwLinkState.READY
            setLinkStateWithButtons(state, "IgnitionInhibit success")
        }
    }

    private fun onSuccessfulCheckIn() {
        SelraLinStorage.onSuccessfulCheckIn()

        handleStateAfterCheckIn()
    }

    /**
     * If both flags are set, lockdown comes first.
     */
    private fun handleStateAfterCheckIn() {
        // Handle if we were lock-down + checking-in
        if (isLockingDown) {
            dispatchLockCombo()
        } else if (isUnlocking) {
            // Handle if we were unlocking + check-in
            dispatchUnlockOperation()
        } else {
            setLinkStateWithButtons(HwLinkState.READY, "Connection ready.")
        }
    }

    private fun onSuccessIgnitionInhibit() {
        // Save vehicle security state
        SelraLinStorage.saveSelraLinImmobilizeState(SelraLinStorage.ImmobilizeState.LOCK)

        executeOperation(Operation.LOCK)
    }

    private fun onSuccessIgnitionEnable() {
        // Save vehicle security state
        SelraLinStorage.saveSelraLinImmobilizeState(SelraLinStorage.ImmobilizeState.UNLOCK)

        executeOperation(Operation.UNLOCK_ALL)
    }

    /**
     * Unlike setLinkStateWithButtons, this offers scan-and-connect whatever the reservation status
     * is.
     */
    fun onClientDisconnected() {
        isScanInProgress = false

        hostUi?.getActivityContext()?.runOnUiThread {
            hostUi?.onConnectionStateChange(
                HwLinkState.DISCONNECTED, "Disconnected from SDK event."
            )
            hostUi?.onAvailableHwActionChange(listOf(HwAction.SCAN_AND_CONNECT))
        }
    }

    /**
     * Shown before a lock or unlock chain; lock or unlock-all success, or any failure, closes it
     * with onActionDialogDismiss.
     */
    private fun showOnActionDialog(message: Int) {
        hostUi?.onActionDialog(getString(message))
    }

    // --- Business logic ---

    private var isLockingDown = false

    companion object {
        /**
         * Milliseconds passed to postDelayed: 8000 ms is 8 s.
         */
        const val SCAN_TIMEOUT = 8000L
    }

}
