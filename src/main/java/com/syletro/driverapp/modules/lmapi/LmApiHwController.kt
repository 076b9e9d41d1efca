/*
 * Handles lock and unlock through the remote API rather than a direct vehicle link. The host UI
 * attaches first. updateActiveReservation then stores the reservation and announces a ready link
 * offering only the two combo actions. performAction uses the stored vehicle id to send a LOCK or
 * UNLOCK request and reports progress and failure back to the UI. The controller always reports
 * itself connected and always approves ending.
 */
package com.syletro.driverapp.modules.lmapi

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.VehicleAction
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction

class LmApiHwController : HwController {

  var hostUi: HwHostUi? = null
  var reservation: Reservation? = null

  override fun attachUi(hostUi: HwHostUi) {
    this.hostUi = hostUi
  }

  override fun detachUi() {
    this.hostUi = null
    // Detaching also drops the reservation, so performAction sends nothing until
    // updateActiveReservation runs again.
    this.reservation = null
  }

  override fun updateActiveReservation(reservation: Reservation) {
    this.reservation = reservation

    hostUi?.onConnectionStateChange(HwLinkState.READY, "Ready for action.")
    hostUi?.onAvailableHwActionChange(listOf(HwAction.UNLOCK_COMBO, HwAction.LOCK_COMBO))
  }

  override fun performAction(action: HwAction): Boolean {
    val unlockCombo = action == HwAction.UNLOCK_COMBO
    val lockCombo = action == HwAction.LOCK_COMBO
    val comboRequest = unlockCombo || lockCombo
    // This vehicle id is what sendVehicleAction receives as vin.
    val vin = reservation?.vehicle?.id

    // Other actions send nothing. A combo action with no reservation or vehicle id also sends
    // nothing, yet still returns true below.
    if (comboRequest && vin != null) {
      val payload = VehicleAction()

      var actionText = "Unlock"
      payload.action = "UNLOCK"

      if (lockCombo) {
        payload.action = "LOCK"
        actionText = "Lock"
      }

      // The callbacks read hostUi when they fire, so if the UI has detached by then, the dismissal
      // and the error message are dropped.
      LMSDK.api().sendVehicleAction(vin, payload).enqueue(object: LMEmptyCallback() {
        override fun onSuccessNoContent(meta: Meta) {
          hostUi?.onActionDialogDismiss()
        }

        override fun onError(error: LMCallError) {
          hostUi?.onActionDialogDismiss()
          hostUi?.onStatusMessage("Failed $actionText", HwMessageType.ERROR_COMMAND)
        }
      })

      hostUi?.onActionDialog("$actionText in-progress")
    }

    // True means the action was handled, covering both combos, whether or not a request went out.
    return comboRequest
  }

  override fun isConnectedToVehicle(): Boolean = true
  override fun getEndConfirmState(): EndConfirmResult = EndConfirmResult(EndApproval.APPROVED)
}
