/*
 * Draws a 40 dp filled check-circle icon whose tint shows whether confirming the location is
 * enabled.
 */
package com.syletro.driverapp.ui2.reserve.location

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
internal fun CheckIcon(isNavigateBackWithLocationEnable: Boolean) {
    // The icon has no content description, so accessibility services skip it.
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = if (isNavigateBackWithLocationEnable) {
            // When enabled the icon uses the success color, otherwise gray3; the flag only changes
            // the color, and nothing here makes the icon clickable.
            SyleTroTheme.colors.success
        } else {
            SyleTroTheme.colors.gray3
        }
    )
}
