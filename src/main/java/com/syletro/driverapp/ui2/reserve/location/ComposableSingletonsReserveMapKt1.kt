/*
 * Holds a single reusable composable that draws the filled Close icon in plain white.
 */
package com.syletro.driverapp.ui2.reserve.location

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$ReserveMapKt` {
  /**
   * With a null content description, accessibility services treat the icon as decorative and
   * announce nothing.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = null,
      tint = Color.White
    )
  }
}
