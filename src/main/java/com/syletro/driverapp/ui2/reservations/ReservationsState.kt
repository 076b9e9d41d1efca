package com.syletro.driverapp.ui2.reservations

import com.syletro.sdk.api.model.Reservation

/**
 * State object holding the data needed to render the reservations screen.
 *
 * All properties have defaults to support easy initialization and copying
 * when state needs to be updated.
 *
 * @property currentReservation The reservation currently being used (active), null if none
 * @property showActiveErrorState Whether to display error state for active reservations
 * @property actionError Specific user action that failed, null if no action error
 * @property isLoading Whether reservation data is being fetched
 * @property isRefreshing Whether a refresh operation is in progress
 * @property showPastErrorState Whether to display error state for past reservations
 * @property errorMessage Error message for the current failure
 * @property reservationEndSuccess Whether ending a reservation succeeded
 * @property showStartButton Whether to show the start button
 * @property futureReservations List of upcoming reservations
 */
data class ReservationsState(
    val currentReservation: Reservation? = null,
    val showActiveErrorState: Boolean = false,
    val actionError: ReservationsActionsType? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    var showPastErrorState: Boolean = false,
    var errorMessage: String = "",
    val reservationEndSuccess: Boolean = false,
    val showStartButton: Boolean = false,
    val futureReservations: List<Reservation> = emptyList(),
)
