/*
 * Supplies a fixed flavor palette as a singleton ColorsTheme. The getters only forward to private
 * constants set once, so every color is chosen by the constant declarations alone.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object LchTheme : ColorsTheme {

    private val ColorPrimary = Color(0xFF009ee4)
    /**
     * On-primary reuses KcaTheme's on-primary literal, while the primary above equals DarcTheme's
     * on-primary, so those pairs coincide only as long as no one edits them.
     */
    private val ColorOnPrimary = Color(0xFF0b5d7a)
    private val ColorSecondary = Color(0xFF005998)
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
