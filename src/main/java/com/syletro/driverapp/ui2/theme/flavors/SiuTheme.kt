/*
 * Holds a fixed five-color palette in a singleton ColorsTheme. The overrides read private
 * constants set when the object initializes, so the values stay constant for the life of the
 * process.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object SiuTheme : ColorsTheme {
    private val ColorPrimary = Color(0xFFe1001d)
    private val ColorOnPrimary = Color(0xFFb20017)
    private val ColorSecondary = Color(0xFF464747)
    /**
     * Background and tertiary are the same literals as in QuantumTheme and StratosTheme, so only
     * primary, on-primary and secondary give this flavor its own look.
     */
    private val ColorBackground = Color(0xFFf4f5f7)
    private val ColorTertiary = Color(0xFFffffff)

    override val colorPrimary: Color
        get() = ColorPrimary
    override val colorOnPrimary: Color
        get() = ColorOnPrimary
    override val colorSecondary: Color
        get() = ColorSecondary
    override val colorBackground: Color
        get() = ColorBackground
    override val colorTertiary: Color
        get() = ColorTertiary
}
