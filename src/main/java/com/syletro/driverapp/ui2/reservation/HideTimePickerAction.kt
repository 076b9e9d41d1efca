/*
 * Callback that hides the time picker by setting the view model's showTimePickerDialog flag to
 * false.
 */
package com.syletro.driverapp.ui2.reservation

internal class HideTimePickerAction(private val viewModel: ReservationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTimePickerDialog.value = false
    }
}
