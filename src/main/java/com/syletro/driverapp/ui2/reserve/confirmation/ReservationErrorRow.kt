/*
 * Shows the view model's current reservation error as a white info icon followed by white text.
 * When the error is null, nothing is drawn and the row takes no space.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

private class ReservationErrorRow(
    private val viewModel: ReserveConfirmationViewModel,
) {

    @Composable operator fun invoke() {
        // The error is copied into a local so the null check below can smart-cast it to a non-null
        // value for Text.
        val reservationError = viewModel.reservationError
        if (reservationError != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The description is null because the icon is only decoration and the text next to
                // it carries the message.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = Color.White
                )
                Text(
                    text = reservationError,
                    style = SyleTroTheme.typography.normalLabel3,
                    color = Color.White
                )
            }
        }
    }
}
