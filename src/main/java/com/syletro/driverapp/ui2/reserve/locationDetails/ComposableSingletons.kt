/*
 * Holds the fixed composable lambdas for the location details screen: a close icon, a loading
 * spinner, the screen title and a back arrow. Because each one is created once in this object,
 * callers can pass the same lambda instance on every recomposition. None of them takes parameters,
 * so they read colours and strings only from the ambient themes and resources.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Suppress("DEPRECATION")
object ComposableSingletons {
    /**
     * The close icon has a null content description, so accessibility services skip it and
     * whatever wraps it must describe the action.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = Color.White
        )
    }
    /**
     * The receiver is AnimatedVisibilityScope, so this lambda can only be passed as
     * AnimatedVisibility content. The spinner's backdrop comes from MaterialTheme while its stroke
     * colour comes from SyleTroTheme.
     */
    internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .wrapContentSize(),
            color = SyleTroTheme.colors.primary
        )
    }
    /**
     * Kotlin's uppercase() is locale-invariant, so the resource string is upper-cased with root
     * rules rather than the device language's rules.
     */
    internal val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.available_location_details_title).uppercase(),
            color = SyleTroTheme.colors.gray4,
            fontSize = 16.sp
        )
    }
    /**
     * The content description is a fixed English literal, not a string resource, so it is not
     * translated.
     */
    internal val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBackIos,
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = SyleTroTheme.colors.gray4
        )
    }
}
