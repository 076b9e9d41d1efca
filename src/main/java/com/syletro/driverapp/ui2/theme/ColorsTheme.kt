/*
 * Lists the five colors that each flavor theme supplies to getColors for its scheme.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.ui.graphics.Color

interface ColorsTheme {
    val colorPrimary: Color
    val colorOnPrimary: Color
    val colorSecondary: Color
    val colorBackground: Color
    val colorTertiary: Color
}
