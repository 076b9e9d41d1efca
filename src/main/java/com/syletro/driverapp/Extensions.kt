/*
 * Time helpers: checks whether an Instant is already past, formats a possibly null Calendar as
 * localized short text or as a pattern string, and wraps epoch milliseconds in a Calendar.
 */
package com.syletro.driverapp

import android.content.Context
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar

fun Instant.isBeforeNow() = this.isBefore(Instant.now())

fun Calendar?.toText(context: Context): String {
    return this?.let {
        DateFormat.shortDate(this.time, FormatUtil.getDefaultLocale(context), DateFormat.Part.ALL)
    } ?: ""
}

/**
 * A null receiver returns an empty string instead of throwing, and a new SimpleDateFormat is built
 * from the pattern on each call.
 */
fun Calendar?.toStringDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): String {
    return this?.let {
        val sdf = SimpleDateFormat(format)
        sdf.format(it.time)
    } ?: ""
}

fun Long.toCalendar(): Calendar = Calendar.getInstance().apply {
    this.timeInMillis = this@toCalendar
}
