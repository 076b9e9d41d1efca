package com.syletro.driverapp.content

import android.content.Context

import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.sdk.api.util.ApiDate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates for display; each call builds its own SimpleDateFormat from the chosen Part.
 */
object DateFormat {

    const val BAD_DATE_DISPLAY = "<Date Error>"

    enum class Part {
        ALL,
        DATE_PART,
        TIME_PART,
        SCHEDULE_CARD_MARKUP,               // Supports HTML markup
        TIME_DATE_FOR_RESERVATION,
        DAY_OF_WEEK_3,
        DAY_OF_WEEK_FULL,
        MONTH_3,
        MONTH_FULL,

        DATE_TIME_FOR_EDIT,

        FULL_DATE_TIME,                 // 01/01/99 - 10:00AM
        FULL_DATE_TIME_YEAR,            // 01/01/1999 - 10:00AM
        FULL_DATE_TIME_MONTH_YEAR       // Jan 01, 1999 - 10:00 AM
    }

    /** For date/time display. Uses default locale from phone settings.  */
    fun shortDate(date: Date, context: Context, part: Part = Part.ALL): String {
        return shortDate(date, FormatUtil.getDefaultLocale(context), part)
    }

    /**
     * Use this if for some reason you need a specific locale.
     * New translations are executed with the phone's default locale, so in general use the other
     * version above (the one with context). This version should be used to test for specific
     * locales, or for some odd case where a specific locale is needed.
     */
    fun shortDate(date: Date, locale: Locale, part: Part = Part.ALL): String {
        // An ApiDate.BadDate is never formatted; the fixed placeholder is returned instead.
        if (isInvalidDate(date)) {
            return BAD_DATE_DISPLAY
        }

        /**
         * Use:
         *   EEE MM/dd hh:mm   will pad leading zeroes with 0    (06/29  01:04)
         *   EEE M/d hh:mm     single digit use single digit int
         */
        val shortDateNumbers: String = when (part) {
            Part.DATE_PART -> "EEE MM/dd"
            Part.TIME_PART -> "hh:mma"
            Part.ALL -> "EEE MM/dd, hh:mma"
            Part.TIME_DATE_FOR_RESERVATION -> "hh:mm a - EEE MM/dd"
            // The quoted tags pass through as literal text and are rendered by styledShortDate.
            Part.SCHEDULE_CARD_MARKUP -> "EEE MM/dd'<br/><b>'hh:mma'</b>'"
            Part.DAY_OF_WEEK_3 -> "EEE"
            Part.DAY_OF_WEEK_FULL -> "EEEE"
            Part.MONTH_3 -> "MMM"
            Part.MONTH_FULL -> "MMMMM"
            Part.DATE_TIME_FOR_EDIT -> "dd MMM EEE - hh:mm aaa"
            Part.FULL_DATE_TIME -> "MM/dd/yy - hh:mma"
            Part.FULL_DATE_TIME_YEAR -> "MM/dd/yyyy - hh:mma"
            // Starts with a space because the three-letter month is prepended below, giving "Jan"
            // + " 01, 1999 - 10:00 AM".
            Part.FULL_DATE_TIME_MONTH_YEAR -> " dd, yyyy - hh:mm aaa"
        }

        val dateFormat = SimpleDateFormat(shortDateNumbers, locale)
        // The getter returns a copy, so the changed symbols have to be set back
        val symbols = dateFormat.dateFormatSymbols
        // Forces the AM/PM markers whatever the locale would normally print.
        symbols.amPmStrings = arrayOf("AM", "PM")
        // Without setting the symbols back, the new markers would not be used.
        dateFormat.dateFormatSymbols = symbols
        var formattedDate = dateFormat.format(date)

        if (part == Part.FULL_DATE_TIME_MONTH_YEAR) {
            // Some locales give longer short month names, so this keeps at most three characters.
            formattedDate =
                SimpleDateFormat("MMM", locale).format(date).take(3) + formattedDate
        }

        // Capitalises only the first character, so a lowercase localized day or month name starts
        // with a capital. The check keeps an empty result from failing.
        if (formattedDate.isNotEmpty()) {
            formattedDate = formattedDate[0]
                .let { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } +
                    formattedDate.substring(1)
        }

        formattedDate = formattedDate.replace(".", "")
        formattedDate = """ a[\u00A0]m""".toRegex().replace(formattedDate, " AM")
        formattedDate = """ p[\u00A0]m""".toRegex().replace(formattedDate, " PM")

        return formattedDate
    }

    fun styledShortDate(date: Date, context: Context): CharSequence {
        val styledTime = shortDate(date, context, Part.SCHEDULE_CARD_MARKUP)
        return MarkupUtil.formatHtml(styledTime)
    }

    /**
     * Lets Java callers call DateFormat.styledReservationDate without going through INSTANCE.
     */
    @JvmStatic
    fun styledReservationDate(date: Date, context: Context): CharSequence {
        val formatedResDate =
            shortDate(date, context, Part.FULL_DATE_TIME_MONTH_YEAR)

        return MarkupUtil.formatHtml(formatedResDate)
    }

    /**
     * Check date for validity.
     *
     * Standard checks for nulls.
     * ApiDate special validation checks
     */
    private fun isInvalidDate(date: Date?): Boolean {
        return date == null || date is ApiDate.BadDate
    }
}
