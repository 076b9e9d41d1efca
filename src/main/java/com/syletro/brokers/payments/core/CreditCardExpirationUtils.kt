/*
 * Parses expiry text of the form month/year into two integers and checks expiry and CVV input
 * against simple numeric rules.
 */
package com.syletro.brokers.payments.core

import android.text.TextUtils
import java.time.YearMonth

fun getCardExpiration(date: String?): Pair<Int, Int>? {
    return try {
        if (date == null) {
            return null
        }
        // "12/27" gives Pair(12, 27); text with no "/" or with a non-numeric part throws and
        // yields null, and anything after a second "/" is ignored.
        val pair = Pair(date.split("/")[0].toInt(), date.split("/")[1].toInt())

        pair
    } catch (expn: Exception) {
        null
    }
}

fun isValidCardExpiration(expirationMonth: Int?, expirationYear: Int?): Boolean {
    return if (expirationMonth == null || expirationYear == null) {
        false
    } else {
        // The first two digits of the current year are put in front of the two-digit year, so 27
        // becomes 2027 while the current year starts with 20.
        var fullYear = YearMonth.now().year.toString()
        fullYear = fullYear.substring(0, fullYear.length - 2)
        fullYear += expirationYear.toString()

        // This runs before YearMonth.of, which would throw for a month outside 1..12.
        if(expirationYear == 0 || expirationMonth !in 1..12)
            return false

        val expirationYearMonth = YearMonth.of(fullYear.toInt(), expirationMonth)
        // A card is good through its expiry month, so this month counts as valid.
        !expirationYearMonth.isBefore(YearMonth.now())
    }
}

fun isValidCvv(cvc: String?): Boolean {
   return if (cvc.isNullOrEmpty()) {
        false
    } else {
       val cvcTrimmed = cvc.trim()
       // At least three digits are required after trimming; there is no upper limit on length.
       isWholePositiveNumber(cvcTrimmed) && cvcTrimmed.length > 2
    }
}

fun isWholePositiveNumber(value: String?): Boolean {
    if (value == null) {
        return false
    }
    return TextUtils.isDigitsOnly(value)
}
