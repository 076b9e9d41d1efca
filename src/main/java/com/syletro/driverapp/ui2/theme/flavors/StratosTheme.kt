/*
 * Exposes a constant palette through a singleton ColorsTheme object. Each overridden color returns
 * a private constant that is initialized once, so reading the palette never changes any state.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object StratosTheme : ColorsTheme {
    private val ColorPrimary = Color(0xFF2f3036)
    private val ColorOnPrimary = Color(0xFFa9be1e)
    private val ColorSecondary = Color(0xFF565656)
    /**
     * Background and tertiary repeat SiuTheme's literals, so only the first three constants make
     * this palette distinct from that object.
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
