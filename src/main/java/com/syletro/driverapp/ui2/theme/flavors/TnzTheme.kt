/*
 * Defines a singleton ColorsTheme with a fixed palette. Its overrides forward to private constants
 * set when the object is first used, so there is no runtime variation in the palette.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object TnzTheme : ColorsTheme {

    private val ColorPrimary = Color(0xFFeb0a1e)
    private val ColorOnPrimary = Color(0xFF000000)
    private val ColorSecondary = Color(0xFF000000)
    private val ColorBackground = Color(0xFFf4f5f7)
    /**
     * Tertiary reuses the literal shared by on-primary and secondary, unlike the 0xFFffffff
     * tertiary used in CmxTheme or SiuTheme.
     */
    private val ColorTertiary = Color(0xFF000000)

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
