/*
 * Calls a hardware controller offers the host: attach a HwHostUi, follow the active reservation,
 * run HwAction commands and report whether ending is approved.
 */
package com.syletro.sdk.core

import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.actions.HwAction

/**
 * Publicly defined functionality for a Hardware Controller.
 */
interface HwController {
    fun attachUi(hostUi: HwHostUi)
    fun detachUi()
    fun isConnectedToVehicle(): Boolean
    fun updateActiveReservation(reservation: Reservation)
    fun performAction(action: HwAction): Boolean
    fun getEndConfirmState(): EndConfirmResult
}
