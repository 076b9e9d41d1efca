/*
 * Demo vehicle controller that answers without any hardware. It keeps the host UI given to
 * attachUi until detachUi. When a reservation becomes active it reports a ready link and the two
 * combo actions. Lock or unlock requests get a notice tagged as demo.
 */
package com.syletro.driverapp.modules.dummy

import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction

/**
 * The dummy hardware controller used for the dummy demo mode
 */
class DummyHwController : HwController {

    /**
     * Null until attachUi and again after detachUi; every callback uses a safe call, so events
     * raised with no UI are dropped.
     */
    var hostUi: HwHostUi? = null

    override fun getEndConfirmState(): EndConfirmResult {
        return EndConfirmResult(EndApproval.APPROVED)
    }

    override fun attachUi(hostUi: HwHostUi) {
        this.hostUi = hostUi
    }

    override fun detachUi() {
        this.hostUi = null
    }

    override fun updateActiveReservation(reservation: Reservation) {
        hostUi?.onConnectionStateChange(HwLinkState.READY, "Connected to vehicle.")
        hostUi?.onAvailableHwActionChange(listOf(HwAction.UNLOCK_COMBO, HwAction.LOCK_COMBO))
    }

    override fun isConnectedToVehicle(): Boolean {
        return true
    }

    override fun performAction(action: HwAction): Boolean {
        return when (action) {
            HwAction.UNLOCK_COMBO, HwAction.LOCK_COMBO -> {
                // Compares the action by identity; within this branch anything that is not
                // LOCK_COMBO is reported as an unlock.
                val message = if (action === HwAction.LOCK_COMBO) "Locked!" else "Unlocked!"
                hostUi?.onStatusMessage("$message (demo)", HwMessageType.INFO_USER_NOTICE)
                true
            }
            else -> {
                false
            }
        }
    }
}
