/*
 * Checks that a UnitsValue carries an accepted unit string and converts percentages to fractions,
 * throwing RuntimeException for any other unit.
 */
package com.syletro.driverapp.content

import com.syletro.sdk.api.model.UnitsValue

object UnitsUtil {
    fun getNormalizedPercentage(percentage: UnitsValue): Double {
        requireValidPercentage(percentage)
        // Example: magnitude 15 with units "pct" gives 0.15.
        return percentage.magnitude.toDouble() / 100
    }

    fun requireValidPercentage(percentage: UnitsValue) {
        requireValidUnits(listOf("pct", "%"), percentage)
    }

    fun requireValidUnits(valid: List<String>, uv: UnitsValue) {
        if (!valid.contains(uv.units)) {
            throw RuntimeException("Unexpected unit: ${uv.units}")
        }
    }
}
