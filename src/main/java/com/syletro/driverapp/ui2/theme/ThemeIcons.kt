/*
 * Gives the theme's two icons one place to be referenced from, each mapped to a stock Material
 * icon vector.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.ui.graphics.vector.ImageVector

object ThemeIcons {
    val ArrowDown: ImageVector = Icons.Filled.KeyboardArrowDown
    val QuestionMark: ImageVector = Icons.Outlined.HelpOutline
}
