/*
 * Composables that show a loading state: a spinning indicator over a faint circular track with a
 * themed "loading" label beneath it, and a modal dialog that wraps that same content in a rounded,
 * elevated surface. Colors and text style come from SyleTroTheme, so both pieces follow the theme.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun LoadingCircleProgress(modifier: Modifier = Modifier) {
    Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
        // A 40dp box with a 20dp corner radius makes the 3dp border a full circle, drawn at 30%
        // alpha as a track behind the indicator.
        Box(
                Modifier
                        .size(40.dp)
                        .border(3.dp, SyleTroTheme.colors.primary.copy(alpha = 0.3f), RoundedCornerShape(20.dp)),
                Alignment.TopStart,
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(color = SyleTroTheme.colors.primary, modifier = Modifier.align(Alignment.TopCenter))
        }
        Text(
                stringResource(R.string.generic_loading),
                modifier = Modifier.padding(top = 16.dp),
                style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.primary),
                textAlign = TextAlign.Center
        )
    }
}

/**
 * Blocking loading dialog: back presses and outside taps do nothing, it stays while composed.
 */
@Composable
fun DialogBoxLoading() {
    Dialog(onDismissRequest = {}) {
        Surface(shape = RoundedCornerShape(10.dp), elevation = 4.dp) {
            // The 24dp padding keeps the spinner and label off the surface's rounded edges.
            LoadingCircleProgress(Modifier.padding(24.dp))
        }
    }
}
