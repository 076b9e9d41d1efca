/*
 * Provides one flavor's palette as a singleton ColorsTheme. Every property forwards to a private
 * constant initialized with the object, so edits go into the constants rather than the getters.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object QuantumTheme : ColorsTheme {

    private val ColorPrimary = Color(0xFF4f741c)
    private val ColorOnPrimary = Color(0xFF4d4d4d)
    private val ColorSecondary = Color(0xFF4f561c)
    /**
     * Background and tertiary repeat the literals used in SiuTheme and StratosTheme, so only the
     * first three colors set this palette apart.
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
