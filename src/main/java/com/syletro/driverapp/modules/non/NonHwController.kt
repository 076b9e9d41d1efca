/*
 * Controller for reservations with no vehicle hardware. It always reports a connection and an
 * empty action list, rejects every action, and approves ending without any checks.
 */
package com.syletro.driverapp.modules.non

import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.actions.HwAction

class NonHwController : HwController {
    var hostUi: HwHostUi? = null

    override fun updateActiveReservation(reservation: Reservation) {
        // Each update pushes READY and an empty action list. If no UI is attached, nothing
        // happens.
        hostUi?.onConnectionStateChange(HwLinkState.READY, "Connected to vehicle.")
        hostUi?.onAvailableHwActionChange(emptyList())
    }

    override fun attachUi(hostUi: HwHostUi) {
        this.hostUi = hostUi
    }

    override fun detachUi() {
        hostUi = null
    }

    override fun performAction(action: HwAction): Boolean {
        return false
    }

    override fun isConnectedToVehicle(): Boolean {
        return true
    }

    override fun getEndConfirmState(): EndConfirmResult {
        return EndConfirmResult(EndApproval.APPROVED)
    }
}
