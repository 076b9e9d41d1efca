/*
 * Sorts hour rules into per-weekday buckets and renders each bucket as text. createBhrBucketMap
 * makes an empty list for each of the seven days, ruleToDay picks the bucket for a rule, and
 * getOpenHours turns a bucket into a 24-hour label, a closed label or lines of 12-hour time
 * ranges.
 */
package com.syletro.driverapp.content

import android.content.Context
import com.syletro.driverapp.R
import java.text.SimpleDateFormat
import java.time.DayOfWeek

object BhrUtil {

    fun createBhrBucketMap(): Map<DayOfWeek, MutableList<Rule>> {
        // mutableMapOf keeps insertion order, so iteration runs from Monday to Sunday.
        val result = mutableMapOf<DayOfWeek, MutableList<Rule>>()
        getOrderedDays().forEach { week ->
            result[week] = mutableListOf()
        }
        return result
    }

    fun requireBhrBucket(map: Map<DayOfWeek, MutableList<Rule>>, key: DayOfWeek?): MutableList<Rule> {
        // Throws for a null key, because the map from createBhrBucketMap has a list for every
        // other key.
        return map[key]!!
    }

    // The integer part of a rule's start value is the day of the week, 1 = Monday through 7 = Sunday.
    fun ruleToDay(rule: Rule): DayOfWeek? {
        val value = rule.start
        return when {
            // For example, a start of 3.5 maps to Wednesday; any start of 7 or more is Sunday, and
            // a start below 1 gives null.
            value >= 7.0 -> DayOfWeek.SUNDAY
            value >= 6.0 -> DayOfWeek.SATURDAY
            value >= 5.0 -> DayOfWeek.FRIDAY
            value >= 4.0 -> DayOfWeek.THURSDAY
            value >= 3.0 -> DayOfWeek.WEDNESDAY
            value >= 2.0 -> DayOfWeek.TUESDAY
            value >= 1.0 -> DayOfWeek.MONDAY
            else -> null
        }
    }

    fun getOrderedDays(): List<DayOfWeek> {
        return listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
    }

    fun MutableList<Rule>.getOpenHours(context: Context): String {
        return when {
            // This is checked before isClosed; a single rule running from midnight to midnight
            // means the place is open all day.
            is24Hour() -> context.getString(R.string.bhr_24h)
            isClosed() -> context.getString(R.string.bhr_closed)
            else -> this.getOpenHoursAmPmTimeString()
        }
    }

    fun MutableList<Rule>.getOpenHoursAmPmTimeString(): String {
        return this.map {
            val slot = it.asString
            // For example, "9:00:00 - 17:00:00" splits into two parts and becomes "09:00 AM -
            // 05:00 PM" in an English locale, with one line per rule.
            val localTimeFormat = slot.split("-")
            "${localTimeFormat[0].trim().convertToAmPm()} - ${localTimeFormat[1].trim().convertToAmPm()}"
        }.joinToString(separator = "\n")
    }

    fun MutableList<Rule>.is24Hour(): Boolean {
        return this.size == 1 && this[0].asString == "0:00:00 - 0:00:00"
    }

    fun MutableList<Rule>.isClosed(): Boolean {
        return this.isEmpty()
    }

    fun String.convertToAmPm(): String {
        return try {
            val sdf = SimpleDateFormat("HH:mm:ss")
            val dt = sdf.parse(this)
            val sdf1 = SimpleDateFormat("hh:mm a")
            sdf1.format(dt)
        }
        catch (exception: Exception) {
            // Text that does not parse as HH:mm:ss is returned unchanged.
            this
        }
    }
}
