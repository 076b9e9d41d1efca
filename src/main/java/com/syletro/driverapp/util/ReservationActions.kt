/*
 * Works out which actions a reservation offers and whether its start and end buttons may show. The
 * reservation's status is mapped to a list of actions, and the two button checks also need
 * VisibilityRules to agree.
 */
package com.syletro.driverapp.util

import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.rules.ReservationRules
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.core.actions.ReservationAction

object ReservationActions {
    /**
     * True only for a RESERVED reservation that ReservationRules says is ready for early start.
     */
    fun shouldShowStart(reservation: Reservation?): Boolean {
        return getAvailableReservationActions(reservation).contains(ReservationAction.START) &&
                VisibilityRules.canShowStartButton()
    }

    fun shouldShowEnd(reservation: Reservation?): Boolean {
        return getAvailableReservationActions(reservation).contains(ReservationAction.END) &&
                VisibilityRules.canShowEndButton()
    }

    /**
     * Example: a RESERVED reservation not ready for early start gives EDIT_TIMES, CANCEL,
     * CONTACT_SUPPORT.
     */
    fun getAvailableReservationActions(reservation: Reservation?): List<ReservationAction> {
        val actions = mutableListOf<ReservationAction>()

        // A null reservation gets CONTACT_SUPPORT alone.
        if (reservation == null) {
            actions.add(ReservationAction.CONTACT_SUPPORT)
            return actions
        }

        when (reservation.status) {
            ReservationStatus.RESERVED -> {
                if (ReservationRules.isReadyForEarlyStart(reservation)) {
                    actions.add(ReservationAction.START)
                }
                actions.addAll(listOf(ReservationAction.EDIT_TIMES, ReservationAction.CANCEL))
            }
            ReservationStatus.INPROGRESS -> actions.addAll(
                listOf(ReservationAction.END, ReservationAction.EDIT_TIMES)
            )
            ReservationStatus.PENDING -> actions.add(ReservationAction.CANCEL)
            else -> {}
        }

        // Added after every status, so any other status returns only this action.
        actions.add(ReservationAction.CONTACT_SUPPORT)
        return actions
    }
}
