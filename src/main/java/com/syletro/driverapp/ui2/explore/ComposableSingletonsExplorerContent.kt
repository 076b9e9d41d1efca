/*
 * Keeps one composable close-icon lambda in an object, so callers share a single instance.
 */
package com.syletro.driverapp.ui2.explore

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the explorer content.
internal object ComposableSingletonsExplorerContent {

    /**
     * Draws a 24 dp white close icon. The null content description marks it as decorative for
     * accessibility services.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.Default.Close, null, Modifier.size(24.dp), Color.White)
    }
}
