/*
 * Makes the given typography and color set readable by nested composables through composition
 * locals, then wraps the content in a Material theme whose color scheme comes from getColors().
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun SyleTroTheme(
    typography: SyleTroTypography = SyleTroTheme.typography,
    colors: SyleTroColors = SyleTroTheme.colors,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalSyleTroTypography provides typography,
        LocalSyleTroColors provides colors,
    ) {
        MaterialTheme(
            colorScheme = getColors(),
            content = content,
        )
    }
}
