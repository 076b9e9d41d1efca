/*
 * Shows a modal alert dialog with a message, an optional title, a confirm text button and an
 * optional cancel button, all styled from the app theme. The dialog keeps no state of its own. It
 * stays on screen while it is composed, so the caller must stop composing it when onConfirm or
 * onDismiss fires.
 */
package com.syletro.driverapp.ui2.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Only message is required. If titleId and title are both null, the title slot stays empty.
 * cancelLabel is read only when showCancelButton is true.
 */
@Composable
fun InfoDialog(
    titleId: Int? = null,
    title: String? = null,
    message: String,
    @StringRes confirmLabel: Int = R.string.ok,
    @StringRes cancelLabel: Int = R.string.cancel,
    showCancelButton: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Back presses and outside taps call the same onDismiss as the cancel button, so the caller
    // cannot tell these apart.
    AlertDialog(
        onDismissRequest = {
            onDismiss()
        },
        confirmButton = {
            TextButton(onClick = onConfirm, shape = RoundedCornerShape(5.dp)) {
                // The confirm label is uppercased and drawn in the primary color at weight W900,
                // while the cancel label keeps its resource casing.
                Text(
                    stringResource(id = confirmLabel).uppercase(),
                    style = SyleTroTheme.typography.normalLabel3.copy(
                        SyleTroTheme.colors.primary,
                        fontWeight = FontWeight.W900
                    )
                )
            }
        },
        dismissButton = {
            if (showCancelButton)
                Button(
                    onClick = {
                        onDismiss()
                    }
                ) {
                    Text(
                        stringResource(id = cancelLabel),
                        color = SyleTroTheme.colors.primary,
                        style = SyleTroTheme.typography.normalLabel3
                    )
                }
        },
        title = {
            // A title resource takes precedence over a plain title string
            if (titleId != null) {
                Text(
                    stringResource(id = titleId),
                    modifier = Modifier,
                    style = SyleTroTheme.typography.title2.copy(Color.Black)
                )
            } else if (title != null) {
                // The plain string is used only when titleId is null.
                Text(
                    title,
                    modifier = Modifier,
                    style = SyleTroTheme.typography.title2.copy(Color.Black)
                )
            }
        },
        text = {
            Text(
                message,
                style = SyleTroTheme.typography.normalLabel2.copy(Color.Black)
            )
        },
        shape = RoundedCornerShape(5.dp),
        containerColor = Color.White,
    )
}
