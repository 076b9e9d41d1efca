/*
 * Connects the host UI to the CalleBex SDK and splits the work across four sub-managers, each
 * built with this controller. attachUi stores the UI before notifying the managers. detachUi
 * notifies them first and clears the UI last. Each reservation update moves the reservation
 * forward by at most one stage: first the session, then the keys, then a refresh from the BLE
 * state. Later stages wait for another call. End-of-trip approval is decided from the last vehicle
 * data held on the key in use.
 */
package com.syletro.driverapp.modules.callebex

import android.os.Build
import androidx.annotation.StringRes
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.modules.callebex.subcontroller.OtaBleActionDispatcher
import com.syletro.driverapp.modules.callebex.subcontroller.OtaBleConnectionManager
import com.syletro.driverapp.modules.callebex.subcontroller.OtaKeyManager
import com.syletro.driverapp.modules.callebex.subcontroller.OtaSessionManager
import com.syletro.driverapp.modules.callebex.util.modelsWithKnownIssues
import com.syletro.driverapp.rules.ReservationRules
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.actions.HwAction
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.`object`.DoorsState
import timber.log.Timber

class CalleBexBleController (
    val otaSdk: CalleBexApplication,
    val otkModule: Module
) : HwController {
    
    /**
     * This is null while detached, and isAttached reports exactly that.
     */
    var hostUi: HwHostUi? = null

    /**
     * The managers are created during construction, before any UI is attached, so hostUi is still
     * null at that point.
     */
    internal val sessionManager = OtaSessionManager(otaSdk, this)
    internal val keyManager = OtaKeyManager(otaSdk, this)
    internal val connectionManager = OtaBleConnectionManager(otaSdk, this)
    internal val actionDispatcher = OtaBleActionDispatcher(otaSdk, this)

    /**
     * This depends on LMDriverApplication.instance already being initialised.
     */
    internal fun getString(@StringRes resId: Int): String {
        return LMDriverApplication.instance.getString(resId)
    }

    /**
     * The list is spread as varargs, so its order must match the placeholders in the string
     * resource.
     */
    internal fun getString(@StringRes resId: Int, args: List<Any?>): String {
        return LMDriverApplication.instance.getString(resId, *args.toTypedArray())
    }

    override fun attachUi(hostUi: HwHostUi) {
        // The UI is assigned before the managers are notified, so their onAttachUi hooks already
        // see an attached controller.
        this.hostUi = hostUi
        sessionManager.onAttachUi()
        keyManager.onAttachUi()
        connectionManager.onAttachUi()
        actionDispatcher.onAttachUi()
    }

    override fun detachUi() {
        sessionManager.onDetachUi()
        keyManager.onDetachUi()
        connectionManager.onDetachUi()
        actionDispatcher.onDetachUi()
        // The UI is cleared after the managers are notified, so it stays reachable during their
        // onDetachUi.
        hostUi = null
    }

    val isAttached: Boolean get() = this.hostUi != null

    override fun updateActiveReservation(reservation: Reservation) {
        // A matching model only posts a warning with an empty text and does not stop processing.
        if (modelsWithKnownIssues.contains(Build.MODEL)) {
            hostUi?.onStatusMessage("", HwMessageType.WARNING_DEVICE_SUPPORT)
        }
        
        // Only a terminal status also clears the OTK session. Any other status that is not in
        // progress keeps the session but is still marked unconnectable.
        if (reservation.status != ReservationStatus.INPROGRESS) {
            // Clear the OTK session once the reservation reaches a terminal status
            if (ReservationRules.isTerminalStatus(reservation)) {
                Timber.d("Clearing OTK session for ended reservation.")
                otkModule.clearSession()
            }
            // The link state is set before the available actions are recomputed.
            connectionManager.updateConnectionState(HwLinkState.UNCONNECTABLE, "Not in-progress")
            connectionManager.updateAvailableActions()
            return
        }

        // If the session is not ready, it is started and the call returns. Keys and BLE are
        // handled only on a later call, once this check passes.
        if (!sessionManager.isSessionReadyForReservation(reservation)) {
            sessionManager.startSessionForReservation(reservation)
            return
        }
        
        if (!keyManager.areKeysReadyForReservation(reservation)) {
            keyManager.startKeySyncForReservation(reservation)
            return
        }

        connectionManager.refreshFromBleState()
    }

    override fun performAction(action: HwAction): Boolean {
        return actionDispatcher.performAction(action)
    }

    override fun isConnectedToVehicle(): Boolean {
        return connectionManager.isConnectedToVehicle()
    }

    override fun getEndConfirmState(): EndConfirmResult {
        // A missing key or missing vehicle data gives LENIENT with only a log and no user message,
        // so the trip can still end.
        val usedKey = otaSdk.core.usedKey ?: return EndConfirmResult(
            EndApproval.LENIENT, 
            log = "Lenient approval: No used key."
        )
        val vData = usedKey.vehicle.lastVehicleData ?: return EndConfirmResult(
            EndApproval.LENIENT, 
            log = "Lenient approval: No last vehicle data on key."
        )
        // The engine is checked before the doors, so a running engine with locked doors is still
        // DENIED.
        if (vData.isEngineRunning) return EndConfirmResult(EndApproval.DENIED, getString(R.string.csm_end_denied_engine))
        
        // LOCKED is the only door state that gives APPROVED. UNKNOWN is lenient. Any state other
        // than these two and ALL_UNLOCKED is denied with the unexpected-state message.
        return when (vData.doorsState) {
            DoorsState.LOCKED -> EndConfirmResult(EndApproval.APPROVED)
            DoorsState.UNKNOWN -> EndConfirmResult(
                EndApproval.LENIENT, 
                log = "Lenient approval: DoorsState.UNKNOWN"
            )
            DoorsState.ALL_UNLOCKED -> EndConfirmResult(EndApproval.DENIED, getString(R.string.csm_end_denied_unlocked))
            else -> EndConfirmResult(EndApproval.DENIED, getString(R.string.csm_end_denied_unexpected))
        }
    }

}
