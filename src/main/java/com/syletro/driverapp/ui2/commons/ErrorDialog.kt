/*
 * Shows a Material 3 alert dialog with a string-resource title and a caller-supplied message,
 * styled with the app theme on a white container. Neither button nor an outside tap hides the
 * dialog by itself; each only invokes onConfirm or onDismiss, so the caller must stop composing it
 * in those callbacks.
 */
package com.syletro.driverapp.ui2.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Labels are resource ids resolved during composition and uppercased, so an "ok" string renders as
 * OK. With showCancelButton false the cancel slot stays empty and only the confirm button appears.
 */
@Composable
fun ErrorDialog(
    @StringRes title: Int  = R.string.error,
    message: String,
    confirmLabel: Int = R.string.ok,
    cancelLabel: Int = R.string.cancel,
    showCancelButton: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {

    // One 5 dp corner shape is shared by the dialog container and both button outlines.
    val dialogShape = RoundedCornerShape(5.dp)

    // Back presses and outside taps reach onDismissRequest, which calls the same onDismiss as the
    // cancel button, so callers cannot tell the two apart.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }, shape = dialogShape) {
                Text(
                    text = stringResource(id = confirmLabel).uppercase(),
                    style = SyleTroTheme.typography.normalLabel3.copy(
                        color = SyleTroTheme.colors.primary,
                        fontWeight = FontWeight(900)
                    )
                )
            }
        },
        dismissButton = {
            if (showCancelButton)
                TextButton(onClick = { onDismiss() }, shape = dialogShape) {
                    // Styled the same as the confirm label, primary colour at weight 900, so the
                    // two buttons differ only in their text.
                    Text(
                        text = stringResource(id = cancelLabel).uppercase(),
                        style = SyleTroTheme.typography.normalLabel3.copy(
                            color = SyleTroTheme.colors.primary,
                            fontWeight = FontWeight(900)
                        )
                    )
                }
        },
        title = {
            Text(
                text = stringResource(title),
                textAlign = TextAlign.Center,
                style = SyleTroTheme.typography.title2.copy(
                    color = Color.Black
                )
            )
        },
        text = {
            if(message != null)
                Text(
                    text = message,
                    style = SyleTroTheme.typography.normalLabel2.copy(
                        color = Color.Black
                    )
                )
        },
        shape = dialogShape,
        containerColor = Color.White
    )
}
