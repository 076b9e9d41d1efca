/*
 * Turns rule values, each a magnitude string plus a unit word, into seconds, milliseconds or a
 * Duration through a fixed unit table, and turns seconds back into a count of a chosen unit for
 * display. getUnitMetrics supplies both the seconds factor and the display name of a unit, and
 * every conversion and formatting method goes through it. The last two helpers truncate or compare
 * dates by calendar day in the default time zone.
 */
package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.driverapp.R
import com.syletro.sdk.api.model.UnitsValue
import java.text.DecimalFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import timber.log.Timber

object TimeUtil {

    private const val MILLIS_IN_SECOND = 1000L

    /**
     * Pairs a unit's length in seconds with its display name.
     */
    class TimeUnitMetrics(
            val secondsFactor: Long,
            val normalizedUnit: String,
    ) {
        val parensPlural: String get() = "$normalizedUnit(s)"
    }

    fun now() = Date()

    /**
     * The context only changes the display name, never the factor; a null context falls back to
     * English names.
     */
    private fun getUnitMetrics(
            units: String,
            context: Context? = null,
    ): TimeUnitMetrics {

        val minutes = context?.getString(R.string.units_minute) ?: "minute"
        val hours = context?.getString(R.string.units_hour) ?: "hour"
        val days = context?.getString(R.string.units_day) ?: "day"
        val weeks = context?.getString(R.string.units_week) ?: "week"
        val months = context?.getString(R.string.units_month) ?: "month"
        val years = context?.getString(R.string.units_year) ?: "year"
        val seconds = context?.getString(R.string.units_second) ?: "second"

        // Matching is exact and case-sensitive. A month is fixed at 30 days and a year at 365.
        return when (units) {
            "second", "seconds" -> TimeUnitMetrics(1, seconds)
            "min", "minutes", "minute" -> TimeUnitMetrics(60, minutes)
            "hr", "hours", "hour" -> TimeUnitMetrics(3600, hours)
            "day", "days" -> TimeUnitMetrics(86400, days)
            "week", "weeks" -> TimeUnitMetrics(86400 * 7, weeks)
            "month", "months" -> TimeUnitMetrics(86400 * 30, months) //TODO get actual days based on date of month
            "year", "years" -> TimeUnitMetrics(86400 * 365, years)
            else -> {
                // Any spelling not listed ends the conversion with an exception rather than a
                // default.
                throw RuntimeException("Unknown time unit encountered: $units")
            }
        }
    }

    /**
     * No context is passed, so only the factor matters here.
     */
    fun ruleToJavaDuration(rule: UnitsValue): Duration {
        return Duration.ofSeconds(ruleToSeconds(rule))
    }

    fun ruleToMillis(
            rule: UnitsValue,
            context: Context? = null,
    ): Long {
        // For example, 15 minutes gives 900 seconds, which is 900000 ms.
        return ruleToSeconds(rule, context) * MILLIS_IN_SECOND
    }

    fun ruleToSeconds(
            rule: UnitsValue,
            context: Context? = null,
    ): Long {
        val value: Long
        try {
            value = rule.magnitude!!.toLong()
        } catch (nfe: NumberFormatException) {
            Timber.e(nfe)
            // A magnitude that fails to parse counts as one unit, so an unparseable value in hours
            // yields 3600. The units must still be non-null and known.
            return 1 * getUnitMetrics(units = rule.units!!, context = context).secondsFactor
        }

        // For example, magnitude "2" with units "hr" gives 2 × 3600 = 7200.
        return value * getUnitMetrics(units = rule.units!!, context = context).secondsFactor
    }

    fun secondsToUnitsDuration(
            durationInSeconds: Long,
            units: String,
            context: Context? = null,
    ): Double {
        val value = durationInSeconds.toDouble()

        // For example, 5400 seconds in "hours" gives 5400 / 3600 = 1.5.
        return value / getUnitMetrics(units = units, context = context).secondsFactor
    }

    fun getFormattedDuration(
            durationInSeconds: Long,
            durationUnits: String,
    ): String {
        val duration = secondsToUnitsDuration(durationInSeconds, durationUnits)
        // "0.#" keeps at most one decimal and drops a trailing zero, so 2.0 formats as "2" and 1.5
        // as "1.5", giving "1.5 hour(s)".
        val formattedNumber = DecimalFormat("0.#").format(duration)

        return "$formattedNumber " + getUnitMetrics(units = durationUnits).parensPlural
    }

    /**
     * Same as the overload above, but with localized unit names when a context is given.
     */
    fun getFormattedDuration(
            durationInSeconds: Long,
            durationUnits: String,
            context: Context?,
    ): String {
        val duration = secondsToUnitsDuration(durationInSeconds, durationUnits, context)
        val formattedNumber = DecimalFormat("0.#").format(duration)

        return "$formattedNumber " + getUnitMetrics(units = durationUnits, context = context).parensPlural
    }

    /**
     * Zeroes the time fields in the default calendar's time zone, giving local midnight of that
     * day.
     */
    fun truncateToDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date.clone() as Date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.time
    }

    /**
     * Matches on both year and day-of-year, so the same date in different years does not match.
     */
    fun doDaysMatch(a: Date, b: Date): Boolean {
        val c1 = Calendar.getInstance()
        c1.time = a;
        val c2 = Calendar.getInstance()
        c2.time = b

        return c1[Calendar.DAY_OF_YEAR] == c2[Calendar.DAY_OF_YEAR]
               && c1[Calendar.YEAR] == c2[Calendar.YEAR]
    }
}
