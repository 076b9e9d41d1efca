/*
 * Gives one flavor a fixed ColorsTheme palette as a singleton object. Each override only forwards
 * to a private constant, so palette edits belong in the constants rather than in the getters.
 */
package com.syletro.driverapp.ui2.theme.flavors

import androidx.compose.ui.graphics.Color
import com.syletro.driverapp.ui2.theme.ColorsTheme

object DarcTheme : ColorsTheme {
    private val ColorPrimary = Color(0xFF00a9ce)
    private val ColorOnPrimary = Color(0xFF009ee4)
    private val ColorSecondary = Color(0xFF002f87)
    /**
     * This background literal is the same as in GenericTheme and KcaTheme, so those objects must
     * be edited separately if they should stay aligned.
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
