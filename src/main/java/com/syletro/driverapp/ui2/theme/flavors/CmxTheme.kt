/*
 * Supplies one flavor's fixed palette as a singleton ColorsTheme. Each of the five overridden
 * colors is read straight from a private constant, and each constant is initialized once along
 * with the object.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object CmxTheme : ColorsTheme {

    /**
     * Primary, on-primary and secondary repeat one literal, so changing one of them leaves the
     * other two as they are.
     */
    private val ColorPrimary = Color(0xFFe43a57)
    private val ColorOnPrimary = Color(0xFFe43a57)
    private val ColorSecondary = Color(0xFFe43a57)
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
