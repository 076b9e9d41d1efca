/*
 * Builds cards for callers: both availability and reservation-list requests return a new
 * ScheduleCardView for the given context.
 */
package com.syletro.driverapp.ui.reservation.cards

import android.content.Context

object ReservationCardFactory {

    fun getAvailabilityCard(context: Context): ReservationCard {
        return ScheduleCardView(context)
    }

    fun getReservationListCard(context: Context): ReservationCard {
        return ScheduleCardView(context)
    }

}
