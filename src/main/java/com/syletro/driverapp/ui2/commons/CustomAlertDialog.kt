/*
 * Provides stateless Compose building blocks for the driver UI: a Material3 alert with an optional
 * cancel button and label fallbacks, a loading dialog with a looping Lottie animation, a success
 * dialog with one OK button, and an info snackbar with an action. Callers show each one by
 * composing it and hide it by no longer composing it. None of them removes itself, so the click
 * callbacks must change the caller's state to make them go away.
 */
package com.syletro.driverapp.ui2.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun CustomAlertDialog(
    title: String? = "",
    message: String? = null,
    @StringRes confirmLabel: Int? = null,
    @StringRes dismissLabel: Int? = null,
    showCancelButton: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Only null falls back to the error string. The default empty title skips the fallback, and
    // the title slot then draws nothing, so "" means no title while null means the error title.
    val t = if (title != null) title else stringResource(R.string.error)
    // Null labels fall back to the ok and cancel string resources, resolved later by
    // stringResource inside the buttons.
    val confirm = if (confirmLabel != null) confirmLabel else R.string.ok
    val cancel = if (dismissLabel != null) dismissLabel else R.string.cancel
    // Back presses and taps outside the dialog call onDismiss, the same callback as the cancel
    // button, so the caller cannot tell these apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                shape = RoundedCornerShape(5.dp)
            ) {
                Text(stringResource(confirm))
            }
        },
        dismissButton = {
            if (showCancelButton) {
                // The dismissButton slot is always passed. When showCancelButton is false it
                // composes nothing, leaving only the confirm button.
                TextButton(
                    onClick = onDismiss,
                    shape = RoundedCornerShape(5.dp)
                ) {
                    Text(stringResource(cancel))
                }
            }
        },
        title = {
            if (t.isNotEmpty()) {
                // This is reached only for a non-empty title, for example when null was mapped to
                // the error string.
                Text(
                    t,
                    textAlign = TextAlign.Center,
                    style = SyleTroTheme.typography.title2.copy(
                        color = Color.Black
                    )
                )
            }
        },
        text = {
            if (message != null) {
                // The body is skipped only for null. An empty message still composes an empty
                // Text.
                Text(
                    text = message, style = SyleTroTheme.typography.normalLabel2.copy(
                        color = Color.Black
                    )
                )
            }
        },
        shape = RoundedCornerShape(5.dp), containerColor = Color.White
    )

}

/**
 * The default message is the loading string, resolved at composition, so a title is always
 * required but a message is not.
 */
@Composable
fun InfoDialog(
    title: String,
    message: String = stringResource(R.string.loading)
) {
    // The composition stays null until the raw resource is parsed, and LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // The no-op dismiss request keeps back presses and outside taps from closing the dialog, so
    // only the caller can remove it.
    Dialog(onDismissRequest = {}) {
        // Draw a rectangle shape with rounded corners inside the dialog
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            shape = RoundedCornerShape(5.dp),
            elevation = 4.dp
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // IterateForever loops the animation for as long as the dialog stays composed.
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )
                Text(title)
                Text(message)
            }
        }
    }
}

@Composable
fun SuccessDialog(
    message: String,
    onConfirm: () -> Unit = {}
) {
    // Dismiss requests are ignored here too, so onConfirm is the only exit and it must stop
    // composing this dialog.
    Dialog(onDismissRequest = {}) {
        // Draw a rectangle shape with rounded corners inside the dialog
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            shape = RoundedCornerShape(5.dp),
            elevation = 4.dp
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(message)
                TextButton(onClick = onConfirm) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}

@Composable
fun ReservationSnakckbar(
    text: String,
    @StringRes actionLabel: Int?,
    action: () -> Unit,
) {
    val label = if (actionLabel != null) actionLabel else R.string.ok
    // The Snackbar is composed directly rather than through a SnackbarHost, so the caller controls
    // visibility and timing. Running the action does not hide it.
    Snackbar(
        modifier = Modifier.padding(8.dp),
        action = {
            TextButton(
                onClick = action,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = SyleTroTheme.colors.blue5
                )
            ) {
                Text(stringResource(label))
            }
        }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes the icon decorative, leaving the text to carry the
            // meaning for accessibility services.
            Icon(
                Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = Color.White
            )
            Text(text)
        }
    }
}
