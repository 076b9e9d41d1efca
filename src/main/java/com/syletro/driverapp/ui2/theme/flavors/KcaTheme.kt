/*
 * Holds a constant five-color palette as a singleton ColorsTheme. The getters return private
 * constants that are created when the object is first accessed, so every read gives the same
 * values.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object KcaTheme : ColorsTheme {

    /**
     * KmxTheme, KprTheme and KusTheme declare these same five literals independently, so a palette
     * change here does not reach them.
     */
    private val ColorPrimary = Color(0xFF00708d)
    private val ColorOnPrimary = Color(0xFF0b5d7a)
    private val ColorSecondary = Color(0xFF000000)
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
