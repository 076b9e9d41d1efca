/*
 * Formats a Date with a given pattern in the app's primary locale, using a new formatter on every
 * call.
 */
package com.syletro.driverapp.utils

import com.syletro.driverapp.content.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {
    fun dateToString(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, ResourceUtil.getPrimaryLocale()).format(date)
    }
}
