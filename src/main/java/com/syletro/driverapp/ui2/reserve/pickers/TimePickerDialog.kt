/*
 * Shows a modal dialog where the user picks a pickup or drop-off time on three Android
 * NumberPickers for hour, minute and AM/PM, stepping by a configurable interval. Remembered
 * Compose state holds the working date plus the current hour, minute and half of day. Each
 * picker's listener rebuilds the date from that state and its own new value, so the last picker
 * moved writes selectedDate. Confirming hands selectedDate to onIntervalTimePickerConfirm, which
 * puts that clock time on the day of the edit state's start or end, passes it through EditRules
 * and commits it to the view model before onConfirm runs. Two private helpers build the minute and
 * hour labels from the interval.
 */
package com.syletro.driverapp.ui2.reserve.pickers

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.EditRules
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil
import com.syletro.driverapp.ui2.commons.BigPrimaryBorderButton
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import timber.log.Timber

@Composable
fun TimePickerDialog(
    initTime: Calendar? = null,
    isStartTime: Boolean,
    resolution: Duration = Duration.ofMinutes(10L),
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    viewModel: PickerViewModel,
    callback: () -> Unit = {},
    context: Context = LocalContext.current
) {
    // remember has no keys, so the first resolution is kept; a different resolution passed on a
    // later recomposition is ignored, and only the fallback below replaces interval.
    var interval by remember { mutableStateOf(resolution) }
    // selectedDate keeps the seed's full time, seconds included, until a picker moves, so
    // confirming at once commits that time rather than the rounded values the pickers show.
    var selectedDate: Date? by remember { mutableStateOf(initTime?.time ?: Date()) }
    // Calendar.HOUR runs 0 to 11, so a noon or midnight seed gives 0; without initTime the pickers
    // start at 1 with AM_PM 0, meaning 1 AM.
    var valueHour by remember { mutableStateOf(initTime?.get(Calendar.HOUR) ?: 1) }
    var valueMinutes by remember { mutableStateOf(initTime?.get(Calendar.MINUTE) ?: 0) }
    var valueAmPm by remember { mutableStateOf(initTime?.get(Calendar.AM_PM) ?: 0) }

    // Turns an hour-picker index into an hour: 2 for a two-hour interval, and 1 for any sub-hour
    // interval, where the picker value already is the hour.
    var incrementHours by remember {
        mutableStateOf(
            interval.toHours().toInt().takeIf { it > 0 } ?: 1
        )
    }

    // Minutes per minute-picker step: 10 for the default interval, so index 4 means minute 40; for
    // hourly intervals it is a multiple of 60, such as 120.
    var incrementMinutes by remember {
        mutableStateOf(
            interval.toMinutes().toInt()
        )
    }

    // Accepts whole-hour steps that divide 24 evenly except 8 and 24, and sub-hour steps that
    // divide 60 evenly except 60. toHours truncates, so any duration from 60 to 119 minutes is
    // judged as one hour.
    fun isDurationValid(duration: Duration): Boolean {
        val durationHours = duration.toHours()

        if (listOf(1L, 2L, 3L, 4L, 6L, 12L).contains(durationHours))
            return true

        // Minute steps are checked only when the whole-hour part is 0; a 5-hour or 7-hour interval
        // falls through to false.
        if (durationHours == 0L) {
            val durationMinutes = duration.toMinutes()

            if (listOf(1L, 2L, 3L, 4L, 5L, 6L, 10L, 12L, 15L, 20L, 30L).contains(durationMinutes))
                return true
        }
        return false
    }

    // Runs during composition. Because interval is remembered state, once the fallback is stored
    // later recompositions pass this check, so the warning and toast are not repeated.
    if (!isDurationValid(interval)) {
        Timber.w("The duration is wrong, we are trying to use : ${interval.toHours()}")
        Toast.makeText(
             context,
            "",
            Toast.LENGTH_SHORT
        ).show()
        // The 15-minute fallback gives incrementHours 1 and incrementMinutes 15.
        interval = Duration.ofMinutes(15L)
        incrementHours = interval.toHours().toInt().takeIf { it > 0 } ?: 1
        incrementMinutes = interval.toMinutes().toInt()
    }

    // With an hourly interval only minute 0 divides by the step, so the list is just "00" and
    // maxValueMinute is 0.
    val timeInterval = getTimeInterval(interval)
    val maxValueMinute = timeInterval.size -1

    // default setting
    var displayedValuesMinute: Array<String> = timeInterval
    // Labels 1 to 12 sit at picker values 1 to 12, so in this mode the picker value equals the
    // shown hour.
    var displayedValuesHours: Array<String> = (1..12).map{it.toString()}.toTypedArray()
    var maxValueHour = displayedValuesHours.size
    var minValueHour = 1

    // hour based intervals: hours step by the interval, minute stays fixed
    if (interval.toHours() > 0 && initTime != null){
            val minute = initTime.get(Calendar.MINUTE)
            val hour = initTime.get(Calendar.HOUR)
            minValueHour = 0
            maxValueHour = 0
            displayedValuesHours = getTimeIntervalHours(interval)
            // Index i shows the label of hour i times the step, so the highest index is one less
            // than the label count.
            maxValueHour = displayedValuesHours.size - 1
            // The minute picker then shows one label, the seed minute, for example 7 as "07".
            displayedValuesMinute = arrayOf(String.format("%02d", minute))
            // The hour picker starts at valueHour / incrementHours: hour 6 with a two-hour step
            // gives index 3, labelled "6".
            valueHour = hour
    }


    // Back presses and taps outside do nothing; only the close icon and the cancel button call
    // onDismiss.
    Dialog(onDismissRequest = {}) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Row {
                        Text(
                            text = stringResource(id = R.string.available_filter_2_2),
                            modifier = Modifier.padding(end = 4.dp),
                            style = SyleTroTheme.typography.title4.copy(
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        Text(
                            text = stringResource(
                                id = if (isStartTime) R.string.available_filter_pickup_time_title else R.string.available_filter_dropoff_time_title
                            ).uppercase(Locale.ROOT),
                            style = SyleTroTheme.typography.normalLabel3
                        )
                    }
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .clickable { onDismiss() }
                    )
                }
                Divider(
                    color = SyleTroTheme.colors.gray2,
                    thickness = 1.dp
                )
                Text(
                    text = stringResource(id = R.string.hour),
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = SyleTroTheme.typography.title4.copy(
                        color = Color.Black
                    ),
                )
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // AndroidView runs factory once, so each picker's range, labels and start
                    // value come from the first composition; the listeners, though, read the
                    // delegated state variables afresh on every change.
                    AndroidView(
                        modifier = Modifier.padding(4.dp),
                        factory = { context ->
                            android.widget.NumberPicker(context).apply {
                                setOnValueChangedListener { _, _, newValue ->
                                    val newCalendarHours = Calendar.getInstance()
                                    newCalendarHours.time = selectedDate
                                    // With hourly steps newValue is an index, and times the step an hour;
                                    // with sub-hour steps it is the label, 1 to 12. Calendar.HOUR runs 0 to
                                    // 11, so 12 is hour 0 of the half that the AM/PM picker shows.
                                    newCalendarHours.set(Calendar.HOUR, newValue * incrementHours % 12)
                                    // Minute and half of day come from state, so moving the hour
                                    // keeps what the other pickers chose.
                                    newCalendarHours.set(Calendar.MINUTE, valueMinutes)
                                    newCalendarHours.set(Calendar.SECOND, 0)
                                    newCalendarHours.set(Calendar.AM_PM, valueAmPm)
                                    selectedDate = newCalendarHours.time
                                    // valueHour stores the hour as shown, so picking label 12 in
                                    // sub-hour mode stores 12; the minute and AM/PM listeners pass
                                    // it to HOUR_OF_DAY.
                                    valueHour = newValue  * incrementHours
                                }
                                minValue = minValueHour
                                maxValue = maxValueHour
                                // In sub-hour mode incrementHours is 1, so the start value is
                                // valueHour itself.
                                value = valueHour / incrementHours
                                displayedValues = displayedValuesHours
                            }
                        }
                    )
                    Text(text = ":")
                    AndroidView(
                        modifier = Modifier.padding(4.dp),
                        factory = { context ->
                            android.widget.NumberPicker(context).apply {
                                setOnValueChangedListener { _, _, newValue ->
                                    val newCalendarMinutes = Calendar.getInstance()
                                    newCalendarMinutes.time = selectedDate
                                    // Calendar gives precedence to the most recently set fields,
                                    // so setting AM_PM last makes the HOUR and AM_PM pair, not
                                    // HOUR_OF_DAY, decide the hour.
                                    newCalendarMinutes.set(Calendar.HOUR_OF_DAY, valueHour)
                                    // With 10-minute steps, index 4 sets minute 40.
                                    newCalendarMinutes.set(Calendar.MINUTE, newValue * incrementMinutes)
                                    newCalendarMinutes.set(Calendar.SECOND, 0)
                                    newCalendarMinutes.set(
                                        Calendar.AM_PM,
                                        if (valueAmPm == 0) 0 else 1
                                    )
                                    selectedDate = newCalendarMinutes.time
                                    valueMinutes = newValue*incrementMinutes
                                }
                                minValue = 0
                                maxValue = maxValueMinute
                                displayedValues = displayedValuesMinute
                                // The start index rounds down: a seed minute of 37 with 10-minute
                                // steps shows index 3, "30", while selectedDate still holds 37.
                                value = valueMinutes / incrementMinutes
                            }
                        }
                    )
                    AndroidView(
                        modifier = Modifier.padding(4.dp),
                        factory = { context ->
                            android.widget.NumberPicker(context).apply {
                                setOnValueChangedListener { _, _, newValue ->
                                    val newCalendarMinutes = Calendar.getInstance()
                                    newCalendarMinutes.time = selectedDate
                                    newCalendarMinutes.set(Calendar.HOUR_OF_DAY, valueHour)
                                    newCalendarMinutes.set(Calendar.MINUTE, valueMinutes)
                                    newCalendarMinutes.set(Calendar.SECOND, 0)
                                    newCalendarMinutes.set(
                                        Calendar.AM_PM,
                                        if (newValue == 0) 0 else 1
                                    )
                                    selectedDate = newCalendarMinutes.time
                                    valueAmPm = newValue
                                }
                                minValue = 0
                                maxValue = 1
                                // factory is not a composable scope, so labels come from
                                // context.getString instead of stringResource.
                                displayedValues = arrayOf(
                                    context.getString(R.string.interval_time_picker_am),
                                    context.getString(R.string.interval_time_picker_pm)
                                )
                                value = valueAmPm
                            }
                        }
                    )
                }
                Row(

                ) {
                    BigPrimaryBorderButton(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(1f)
                            .height(50.dp),
                        text = stringResource(id = R.string.cancel_button).uppercase(Locale.ROOT),
                        onClick = { onDismiss() },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.Gray
                        ),
                    )
                    BigPrimaryButton(
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .weight(1f)
                            .height(50.dp),
                        text = stringResource(id = R.string.apply_all).uppercase(Locale.ROOT),
                        onClick = {
                            val calValue = GregorianCalendar()
                            calValue.time = selectedDate
                            onIntervalTimePickerConfirm(
                                isStartTime,
                                calValue,
                                viewModel,
                                context,
                                callback
                            )
                            onConfirm()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Keeps every minute 0 to 59 that the step divides, zero-padded: 15 minutes gives 00, 15, 30, 45.
 * A step under one minute would divide by zero; the single call site runs only after the interval
 * check and fallback.
 */
private fun getTimeInterval(resolution: Duration): Array<String> {
    val intervals = mutableListOf<String>()
    val stepSize = resolution.toMinutes()
    for (i in 0 until 60) {
        if (i % stepSize.toInt() == 0) {
            intervals.add(String.format("%02d", i % 60))
        }
    }
    return intervals.toTypedArray()
}

/**
 * Walks a 24-hour day in steps, folds each hour onto a 12-hour face with 0 shown as 12, and drops
 * repeats: 2 hours gives 12, 2, 4, 6, 8, 10, and 12 hours gives only 12. Label i is hour i times
 * the step, which the hour picker listener relies on.
 */
private fun getTimeIntervalHours(resolution: Duration): Array<String> {
    val stepSize = resolution.toHours()
    val intervals = mutableListOf<Int>()
    // A Kotlin step must be positive; the only caller runs this when interval.toHours() is above
    // 0.
    for (i in 0 until 24 step stepSize.toInt()) {
        val hour = i % 12
        if(!intervals.contains(if (hour==0) 12 else hour))
        intervals.add(if (hour==0) 12 else hour)
    }
    return intervals.map {
        it.toString()
    }.toTypedArray()
}

/**
 * Applies a picked clock time to the start or end of the view model's edit state: the date comes
 * from the current start or end, the hour, minute and half of day from time, and EditRules may
 * adjust the result before it is committed.
 */
fun onIntervalTimePickerConfirm(
    isStartTime: Boolean,
    time: GregorianCalendar,
    viewModel: PickerViewModel,
    context: Context?,
    callback: (() -> Unit)? = {}
) {
    // With no edit state it returns at once, committing nothing and skipping callback and toast.
    val state = viewModel.buildEditState() ?: return

    val potentialDateSelection =
        MaterialCalendarUtil.createDateSelection(if (isStartTime) state.start else state.end)
    val potentialDate = MaterialCalendarUtil.getLocalCalendarFromSelection(potentialDateSelection)

    // clear leaves every field unset, so seconds and milliseconds resolve to 0 and only the fields
    // set below carry values.
    val combined = Calendar.getInstance().apply { clear() }
    combined.set(
        potentialDate[Calendar.YEAR],
        potentialDate[Calendar.MONTH],
        potentialDate[Calendar.DATE],
    )

    // HOUR and AM_PM are set with HOUR_OF_DAY left unset, so that pair decides the hour: HOUR 3
    // with AM_PM 1 gives 15:00.
    combined.set(Calendar.HOUR, time.get(Calendar.HOUR))
    combined.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
    combined.set(Calendar.AM_PM, time.get(Calendar.AM_PM))

    val newState = if (isStartTime) {
        EditRules.getValidStateForStartEdit(state, Date(combined.time.time))
    } else {
        EditRules.getValidStateForEndEdit(state, Date(combined.time.time))
    }

    viewModel.commitEditState(newState)
    // callback is optional; it runs after the commit, and null skips it.
    callback?.invoke()

    // Warn when the requested end time had to be adjusted
    val newTime = Date(combined.time.time)
    // Only end edits warn, and only when the committed end differs from the time the user picked.
    if (!isStartTime && newTime != newState.end) {
        Toast.makeText(context, R.string.end_time_adjusted_alert, Toast.LENGTH_SHORT).show()
    }
}
