package com.syletro.driverapp.utils

import com.syletro.driverapp.content.ResourceUtil
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency
import java.util.Date

object NumberUtils {
    /** For example 12.5 and "USD" give "$12.50"; without a currency the locale's own is used. */
    fun getFormattedPriceWithCurrency(price: Number, currency: String?): String {
        val format = NumberFormat.getCurrencyInstance(ResourceUtil.getPrimaryLocale())
        if (!currency.isNullOrEmpty()) format.currency = Currency.getInstance(currency)
        return format.format(price)
    }

    /**
     * An ISO-8601 date-time; one without an offset is read in [timeZoneId] (the device zone when
     * null). A null time gives now.
     */
    fun getConstrainedDateTime(time: String?, timeZoneId: String?): Date {
        if (time == null) return Date()
        val zone = timeZoneId?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        val instant = runCatching { OffsetDateTime.parse(time).toInstant() }
            .getOrElse { LocalDateTime.parse(time).atZone(zone).toInstant() }
        return Date.from(instant)
    }
}
