/*
 * Draws the filled back-arrow icon at 24dp, tinted gray4 from the theme, with "Back" as its
 * content description for accessibility services.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
internal fun FiltersBackIcon() {
    Icon(
        Icons.Default.ArrowBackIos,
        "Back",
        modifier = Modifier.size(24.dp),
        tint = SyleTroTheme.colors.gray4
    )
}
