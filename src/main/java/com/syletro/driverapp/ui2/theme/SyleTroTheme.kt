/*
 * Exposes theme typography and colors through static composition locals; readers get the defaults
 * unless a provider higher in the tree supplies others.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSyleTroTypography = staticCompositionLocalOf { SyleTroTypography() }
val LocalSyleTroColors = staticCompositionLocalOf { SyleTroColors() }

object SyleTroTheme {
    /**
     * The getters are composable, so they can be read only during composition.
     */
    val typography: SyleTroTypography
        @Composable
        get() = LocalSyleTroTypography.current

    val colors: SyleTroColors
        @Composable
        get() = LocalSyleTroColors.current

}
