/*
 * Builds three NumberPicker columns for hour, minute and AM/PM, and converts between them and a
 * Calendar. setup must run first: it picks the allowed step and fills the minute labels. For an
 * hourly step with a start date, it also replaces the plain hour numbers with labels stepped from
 * the start hour. The time property then reads and writes the columns, turning picker indexes into
 * 12-hour clock fields and back.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.Toast
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.ViewIntervalTimePickerBinding
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
import timber.log.Timber

class IntervalTimePickerView : FrameLayout {
    val binding = ViewIntervalTimePickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Minutes per step; stays -1 until setup runs.
     */
    private var increment = -1
    private var startDate: Calendar? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, startDate: Calendar? = null) : super(context) {
        this.startDate = startDate
    }

    var time: Calendar
        // With hour labels (an hourly step from a start date) the hour value is an index into them,
        // so the hour is read and found through the labels; the minute is always its label.
        get() = GregorianCalendar().apply {
            // clear leaves only hour, minute and AM/PM set, so no date or seconds from the current
            // moment carry over.
            clear()
            // Calendar.HOUR runs 0 to 11, so a picked 12 is stored as 0: 12 with PM gives noon.
            val hour = binding.hour.displayedValues?.get(binding.hour.value)?.toInt() ?: binding.hour.value
            set(
                Calendar.HOUR,
                if (hour == 12) 0 else hour
            )
            set(Calendar.MINUTE, binding.minute.displayedValues[binding.minute.value].toInt())
            set(Calendar.AM_PM, binding.amPm.value)
        }
        set(value) {
            // This reverses the getter: HOUR 0 shows as 12 on the plain 1 to 12 column. With
            // labels, the first one that matches modulo 12 is chosen, so HOUR 0 finds a 00 or 12
            // label.
            val hour =
                if (value.get(Calendar.HOUR) == 0) {
                    12
                } else {
                    value.get(Calendar.HOUR)
                }
            binding.hour.value = binding.hour.displayedValues?.indexOfFirst { it.toInt() % 12 == hour % 12 } ?: hour
            // The minute index is the minute divided by the step: 45 with a 15-minute step gives
            // index 3, the 45 label.
            binding.minute.value = value.get(Calendar.MINUTE) / increment
            binding.amPm.value = value.get(Calendar.AM_PM)
        }

    private fun getTimeInterval(resolution: Duration): Array<String> {
        val timeIntervals: MutableList<String> = ArrayList()
        val minutes = resolution.toMinutes()
        // This keeps each multiple of the step below 60, zero-padded: 15 minutes gives 00, 15, 30,
        // 45, and a step of an hour or more gives only 00.
        for (i in 0..59) {
            if (i % minutes == 0L) {
                timeIntervals.add(String.format("%02d", i % 60))
            }
        }

        return timeIntervals.toTypedArray()
    }
    private fun getTimeIntervalHours(resolution: Duration, start: Int): Array<String> {
        val incrementHour = resolution.toHours().toInt()

        var timeIntervals: MutableList<String> = mutableListOf()
        // Hours from the start up to 24 are folded to 12-hour labels, without duplicates. Start 8
        // with a 4-hour step visits 8, 12, 16, 20 and 24, and keeps 08, 12 and 04.
        for (i in start..24 step incrementHour){
            val hours = if (i > 12) i - 12 else i
            val hourString = String.format("%02d", hours)
            if(!timeIntervals.contains(hourString))
                timeIntervals.add(hourString)
        }
        // Zero padding makes the string sort numeric, for example 04, 08, 12.
        timeIntervals.sort()
        return timeIntervals.toTypedArray()
    }

    fun setup(resolution: Duration) {
        val hoursDurations = listOf<Long>(1, 2, 3, 4, 6, 12)
        var duration = resolution
        var isMinuteOnly = false

        // A whole-hour step must be 1, 2, 3, 4, 6 or 12. A step under an hour goes on to the
        // minute check, and any other length falls back to 15 minutes.
        if (!hoursDurations.contains(resolution.toHours())) {
            if (resolution.toHours() == 0L) {
                isMinuteOnly = true
            } else {
                Timber.w("The duration is wrong, we are trying to use : " + resolution.toHours())
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                duration = Duration.ofMinutes(15)
            }
        }

        if (isMinuteOnly) {
            val minutesDurations = listOf<Long>(1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30)
            if (!minutesDurations.contains(resolution.toMinutes())) {
                Timber.w("The duration is wrong, we are trying to use : " + resolution.toHours())
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                duration = Duration.ofMinutes(15)
            }
        }

        var minuteStart = 0
        var hourStart = 1
        var minuteMaxValues = 0

        var timeIntervals = getTimeInterval(duration)
        var hourMaxValue = 12
        minuteMaxValues = timeIntervals.size - 1
        increment = duration.toMinutes().toInt()
        var hourStartValue: Int? = 1

        if(duration.toHours() > 0){
            // With a start date, minutes are fixed to the start's and hours are stepped from the start hour
            if (startDate != null){
                minuteStart = startDate!![Calendar.MINUTE]
                hourStart = startDate!![Calendar.HOUR]
                // The only minute label is the start's minute, so the chosen end time keeps the
                // start's minutes.
                timeIntervals = listOf(String.format("%02d", minuteStart)).toTypedArray()
                minuteStart = 0
                minuteMaxValues = 0
                // null stops the hour value from being forced to 1 below, since hour values here
                // are indexes into the labels.
                hourStartValue = null

                val hourintervals = getTimeIntervalHours(duration, hourStart)
                hourStart = 0
                hourMaxValue = hourintervals.size - 1
                binding.hour.displayedValues = hourintervals
            }
        }

        binding.hour.minValue = hourStart
        binding.hour.maxValue = hourMaxValue
        hourStartValue?.let {
            binding.hour.value = it
        }

        binding.minute.minValue = minuteStart
        binding.minute.maxValue = minuteMaxValues
        binding.minute.displayedValues = timeIntervals
        // Keeps the picker's inner text field from taking focus, so minutes change only by
        // scrolling through the labels.
        binding.minute.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        binding.amPm.minValue = 0
        binding.amPm.maxValue = 1
        binding.amPm.displayedValues = arrayOf(
            context.getString(R.string.interval_time_picker_am),
            context.getString(R.string.interval_time_picker_pm)
        )
        // The AM/PM column starts at PM; Calendar.PM is 1, the index of the PM label.
        binding.amPm.value = Calendar.PM
    }
}
