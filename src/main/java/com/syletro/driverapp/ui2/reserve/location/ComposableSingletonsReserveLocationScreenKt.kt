/*
 * Holds seven parameterless composable lambdas as values of one object. Six draw a fixed caption
 * in the theme's normalLabel3 typography, in identical pairs for Latitude, Longitude and Radius.
 * The seventh draws a back arrow. None reads parameters or state, so what each draws depends only
 * on its literals and the theme.
 */
package com.syletro.driverapp.ui2.reserve.location

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Shared composable lambdas for the reserve location screen, each created once.
 */
internal object `ComposableSingletons$ReserveLocationScreenKt` {
  /**
   * Same text and style as lambda_2, so using one in place of the other changes nothing on screen.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text =
    		"Latitude",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Text(
      text =
    		"Latitude",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Text(
      text =
    		"Longitude",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Text(
      text =
    		"Longitude",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  /**
   * Like the other caption pairs, lambda_5 and lambda_6 draw the same text in the same style.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Text(
      text =
    		"Radius",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  internal val lambda_6: @Composable () -> Unit = {
    Text(
      text =
    		"Radius",
      style =
    		SyleTroTheme.typography.normalLabel3
    )
  }

  /**
   * The icon is fixed at 24dp whatever the surrounding layout, and the "Back" content description
   * gives accessibility services a label to announce.
   */
  internal val lambda_7: @Composable () -> Unit = {
    Icon(
      imageVector =
    		Icons.Default.ArrowBackIos,
      contentDescription =
    		"Back",
      modifier =
    		Modifier.size(24.dp),
      tint =
    		SyleTroTheme.colors.gray4
    )
  }
}
