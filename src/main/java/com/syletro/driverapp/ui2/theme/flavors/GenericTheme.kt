/*
 * Defines a singleton ColorsTheme with a fixed palette. Its five overridden properties each return
 * a private constant created once with the object, and nothing is computed at read time.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object GenericTheme : ColorsTheme {

    /**
     * This primary literal is also the on-primary color in Proto1Theme, but the two objects share
     * no reference, so editing one leaves the other unchanged.
     */
    private val ColorPrimary = Color(0xFF051c8a)
    private val ColorOnPrimary = Color(0xFF041567)
    private val ColorSecondary = Color(0xFF01061e)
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
