/*
 * Wraps the view model's retryLastRequest as a (Boolean) -> Unit callback and forwards the
 * show-loading flag.
 */
package com.syletro.driverapp.ui2.reservations

internal class RetryLastRequestAction(private val reservationsViewModel: ReservationsViewModel) :
    (Boolean) -> Unit {
    override fun invoke(showLoading: Boolean) = reservationsViewModel.retryLastRequest(showLoading)
}
