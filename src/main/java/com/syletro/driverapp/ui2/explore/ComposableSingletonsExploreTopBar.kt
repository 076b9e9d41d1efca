/*
 * Holds three composable icon lambdas as properties of one object, so every caller shares the same
 * lambda instances. Each lambda draws a Material Icon with a fixed image, content description,
 * size and theme color.
 */
package com.syletro.driverapp.ui2.explore

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

// Shared composable lambdas used by the explore top bar.
internal object ComposableSingletonsExploreTopBar {

    /**
     * Draws a 28 dp expand-more icon tinted with the theme's gray4 color. lambda2 draws the same
     * icon.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.ExpandMore,
            "Dropdown",
            Modifier.size(28.dp),
            SyleTroTheme.colors.gray4,
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.ExpandMore,
            "Dropdown",
            Modifier.size(28.dp),
            SyleTroTheme.colors.gray4,
        )
    }

    /**
     * Draws a larger 36 dp filled help icon in the theme's primary color.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Help,
            "Info",
            Modifier.size(36.dp),
            SyleTroTheme.colors.primary,
        )
    }
}
