/*
 * Wraps the view model's refresh as a (Boolean) -> Unit callback and passes the show-loading flag
 * straight through.
 */
package com.syletro.driverapp.ui2.reservations

internal class RefreshReservationsAction(private val reservationsViewModel: ReservationsViewModel) :
    (Boolean) -> Unit {
    override fun invoke(showLoading: Boolean) = reservationsViewModel.refresh(showLoading)
}
