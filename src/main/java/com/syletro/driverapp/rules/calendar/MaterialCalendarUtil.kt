/*
 * Converts between local-time calendar dates and UTC millisecond values, keeping only year, month
 * and day across the zone change so that a date keeps the same day number in both.
 */
package com.syletro.driverapp.rules.calendar

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object MaterialCalendarUtil {
    /**
     * Reads the year, month and day in UTC, then builds a local calendar at local midnight of that
     * day; the clear() call removes the current time of day first.
     */
    fun getLocalCalendarFromSelection(selection: Long): Calendar {
        val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCal.timeInMillis = selection

        val localCal = Calendar.getInstance()
        localCal.clear()
        localCal[utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH)] =
            utcCal.get(Calendar.DAY_OF_MONTH)
        return localCal
    }

    fun createDateSelection(date: Date): Long {
        val tempCal = Calendar.getInstance()
        tempCal.time = date

        // The local year, month and day are set on a UTC calendar, so the result keeps the same
        // day number in UTC.
        val dateCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        dateCal[tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH)] =
            tempCal.get(Calendar.DAY_OF_MONTH)
        return dateCal.timeInMillis
    }

    /**
     * Gives UTC midnight on day 1 of the date's local month, because clear() removes the time of
     * day first.
     */
    fun createOpenAtMonth(date: Date): Long {
        val tempCal = Calendar.getInstance()
        tempCal.time = date

        val monthCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        monthCal.clear()
        monthCal[tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH)] = 1
        return monthCal.timeInMillis
    }
}
