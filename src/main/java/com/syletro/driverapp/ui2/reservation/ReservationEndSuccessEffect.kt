/*
 * Navigates to past reservations whenever the observed reservation-end flag reads true.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.runtime.State

internal suspend fun ReservationActivity.reservationEndSuccessEffect(reservationEndSuccess: State<Boolean>) {
    if (reservationEndSuccess.value) {
        navigateToPastReservations()
    }
}
