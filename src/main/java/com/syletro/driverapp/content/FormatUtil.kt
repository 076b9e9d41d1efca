package com.syletro.driverapp.content

import android.content.Context

import androidx.core.os.ConfigurationCompat

import com.syletro.sdk.api.model.UnitsValue

import java.math.BigDecimal
import java.math.MathContext
import java.util.Locale

/** For distances, money, etc. Do not handle dates and times.  */
object FormatUtil {

    private const val METERS_TO_MILES = 0.000621371
    private const val METERS_TO_KM = 0.001

    /**
     * For raw display of our data point values. It's expected that these are in the correct format
     * already. Will use actual magnitude and unit returned, does not guarantee device locale match.
     */
    @JvmStatic
    fun formatRawUnits(unitsValue: UnitsValue): String {
        // TODO localize
        return "${unitsValue.magnitude} ${unitsValue.units}"
    }

    fun formatDistance(context: Context, meters: Float): String {
        // A US locale picks miles, and every other country gets kilometres.
        val useMetric = FormatUtil.getDefaultLocale(context).country == "US"

        return if (useMetric) formatMiles(meters) else formatKm(meters)
    }

    fun formatPercentage(percentage: UnitsValue): String {
        UnitsUtil.requireValidPercentage(percentage)
        // Keeps two significant digits, e.g. 87.6 gives "88%".
        return BigDecimal(percentage.magnitude.toDouble()).round(MathContext(2)).toPlainString() + "%"
    }

    fun getDefaultLocale(context: Context): Locale {
        // Takes the first configured locale and falls back to the JVM default when the list is
        // empty.
        return ConfigurationCompat.getLocales(context.resources.configuration)[0]
            ?: Locale.getDefault()
    }

    private fun formatMiles(meters: Float): String {
        // Two significant digits, e.g. 1609 m is 0.99975 mi and shows as "1.0 mi".
        return BigDecimal(meters * METERS_TO_MILES).round(MathContext(2)).toPlainString() + " mi"
    }

    private fun formatKm(meters: Float): String {
        // Two significant digits, e.g. 12345 m shows as "12 km".
        return BigDecimal(meters * METERS_TO_KM).round(MathContext(2)).toPlainString() + " km"
    }
}
