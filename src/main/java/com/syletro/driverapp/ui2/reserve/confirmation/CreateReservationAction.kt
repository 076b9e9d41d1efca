/*
 * Wraps the view model's createReservation call as a plain no-argument callback.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

private class CreateReservationAction(private val viewModel: ReserveConfirmationViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.createReservation()
    }
}
