/*
 * Drives the date-then-time editing of a reservation's start or end through a PickerViewModel.
 * buildDatePicker takes the view model's current EditState. If the selector needs no calendar, it
 * goes straight to the time step. Otherwise it returns a MaterialDatePicker whose confirm click
 * merges the picked day with the old hour and minute, validates the result through EditRules,
 * commits it and then starts the time step. launchTimePickerDialog either asks the view model to
 * show a clock at the rule's resolution, or commits any pending state and runs the callback.
 */
package com.syletro.driverapp.ui2.reserve.pickers

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.EditRules
import com.syletro.driverapp.rules.EditSelector
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.TimeUtil
import com.syletro.driverapp.rules.calendar.DateSelectorValidator
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * Returns null when the view model has no edit state; otherwise wraps that state with the START or
 * END field.
 */
fun buildEditSelector(
    isStartTime: Boolean,
    viewModel: PickerViewModel
): EditSelector? {
    return viewModel.buildEditState()?.let {
        EditSelector(if (isStartTime) EditSelector.TimeField.START else EditSelector.TimeField.END, it)
    }
}

fun buildDatePicker(
    isStartTime: Boolean,
    viewModel: PickerViewModel,
    postExecutionFunction: () -> Unit = {}
): MaterialDatePicker<Long>? {
    buildEditSelector(isStartTime, viewModel)?.let { selector ->
        val validator = DateSelectorValidator(selector)

        // When no calendar is needed, no picker is returned and the time step runs at once with no
        // pending state.
        if (!selector.shouldShowCalendar()) {
            launchTimePickerDialog(null, isStartTime, viewModel, postExecutionFunction)
            return null
        }

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(if (isStartTime) R.string.date_select_start else R.string.date_select_end)
            .setSelection(MaterialCalendarUtil.createDateSelection(selector.selectedTime))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(validator)
                    .setOpenAt(
                        MaterialCalendarUtil.createOpenAtMonth(selector.selectedTime)
                    )
                    .build()
            )
            .build()
        // The edit state is rebuilt at click time, so it reflects any values committed since the
        // picker was built.
        datePicker.addOnPositiveButtonClickListener { selection ->
            val currState = viewModel.buildEditState()
            val localDate =
                MaterialCalendarUtil.getLocalCalendarFromSelection(selection)
            val newStartCalendar = Calendar.getInstance()
            var newState: EditState? = null

            currState?.let {
                val oldStartCalendar = Calendar.getInstance().also { cal ->
                    cal.time = if (isStartTime) it.start else it.end
                }
                // The date comes from the selection, hour and minute from the old start or end,
                // and seconds are zeroed; an old end at 14:30 moved to another day stays at 14:30.
                newStartCalendar.set(
                    localDate[Calendar.YEAR],
                    localDate[Calendar.MONTH],
                    localDate[Calendar.DAY_OF_MONTH],
                    oldStartCalendar[Calendar.HOUR_OF_DAY],
                    oldStartCalendar[Calendar.MINUTE],
                    0
                )
                // The validated state is committed before the time step and also passed on as
                // pending, so the no-clock path commits it a second time.
                val validState = if (isStartTime) {
                    EditRules.getValidStateForStartEdit(
                        currState,
                        Date(newStartCalendar.time.time)
                    )
                } else {
                    EditRules.getValidStateForEndEdit(
                        currState,
                        Date(newStartCalendar.time.time)
                    )
                }
                newState = validState
                viewModel.commitEditState(validState)
            }
            launchTimePickerDialog(newState, isStartTime, viewModel, postExecutionFunction)
        }

        return datePicker
    }
    return null
}

fun launchTimePickerDialog(
    pending: EditState?,
    isStartTime: Boolean,
    viewModel: PickerViewModel,
    postExecutionFunction: (() -> Unit)?
) {
    val selector = buildEditSelector(isStartTime, viewModel)
    if (selector != null && selector.shouldShowClock()) {
        val initTime = if (isStartTime) viewModel.startReservedValue else viewModel.endReservedValue
        val currentRules = viewModel.currentVgRules

        // The clock is shown only when both the reserved value and the rules exist; otherwise
        // nothing is committed and the callback is not run.
        if (initTime != null && currentRules != null) {
            currentRules.let { rules ->
                val timeResolution = Duration.ofSeconds(
                    TimeUtil.ruleToSeconds(
                        if (isStartTime) {
                            rules.startTimeResolution
                        } else {
                            rules.endTimeResolution
                        }
                    )
                )

                viewModel.displayTimePickerDialog(timeResolution, initTime, isStartTime)
            }
        }
    } else {
        // Reached when no clock is needed or no selector could be built.
        pending?.let {
            viewModel.commitEditState(pending)
        }
        postExecutionFunction?.invoke()
    }
}
