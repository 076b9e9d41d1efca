/*
 * Implements ColorsTheme as a singleton with a constant palette. Each override returns a private
 * constant created once with the object, so readers always get identical values.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object Proto1Theme : ColorsTheme {

    private val ColorPrimary = Color(0xFF1872ff)
    /**
     * On-primary equals GenericTheme's primary and the secondary below equals GenericTheme's
     * secondary, with each duplicated as its own literal.
     */
    private val ColorOnPrimary = Color(0xFF051c8a)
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
