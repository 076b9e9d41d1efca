/*
 * Controller for reservations whose vehicle no broker supports. On each active reservation it
 * tells the attached UI the link is NO_SUPPORT, clears the action list and posts an error message.
 * It refuses every action.
 */
package com.syletro.driverapp.modules.error

import com.syletro.driverapp.modules.common.HwHostUtil
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction

internal class ErrorHwController : HwController {

    var hostUi: HwHostUi? = null

    override fun attachUi(hostUi: HwHostUi) {
        this.hostUi = hostUi
    }

    override fun detachUi() {
        this.hostUi = null
    }

    override fun updateActiveReservation(reservation: Reservation) {
        hostUi?.onConnectionStateChange(HwLinkState.NO_SUPPORT, "No supported module. Cannot connect.")
        hostUi?.onAvailableHwActionChange(emptyList())
        // HwHostUtil, like the safe calls above, does nothing while no UI is attached, so an
        // update before attachUi sends no message.
        HwHostUtil.emitStatusMessage(hostUi, "No supported broker was found for the reservation vehicle", HwMessageType.ERROR_NO_SUPPORT)
    }

    override fun getEndConfirmState(): EndConfirmResult {
        return EndConfirmResult(EndApproval.APPROVED)
    }

    override fun performAction(action: HwAction): Boolean {
        // Returns false for every action, whatever the link state.
        return false
    }

    override fun isConnectedToVehicle(): Boolean {
        return true
    }
}
