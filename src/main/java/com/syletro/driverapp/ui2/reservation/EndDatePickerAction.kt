/*
 * Shows the date picker from buildDatePicker under the tag "EndDateDialog", passing a follow-up
 * that asks the activity for a quote; a null picker shows nothing.
 */
package com.syletro.driverapp.ui2.reservation

import com.syletro.driverapp.ui2.reserve.pickers.buildDatePicker

internal class EndDatePickerAction(
    private val viewModel: ReservationViewModel,
    private val activity: ReservationActivity
) : () -> Unit {
    override fun invoke() {
        buildDatePicker(
            false,
            viewModel,
            postExecutionFunction = {
                activity.onClickGetQuote()
            }
        )?.show(activity.supportFragmentManager, "EndDateDialog")
    }
}
