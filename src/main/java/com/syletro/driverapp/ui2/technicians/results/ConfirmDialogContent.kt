/*
 * Renders the body of a confirmation dialog for one AvailableNowResult: a bold title, a 16dp gap,
 * a message, then a right-aligned row with a cancel button and a create button. The item's
 * isInProgress flag chooses between the replacement strings and the regular ones for the title,
 * the message and the create label. The buttons only forward taps to the caller's onCancel and
 * onCreate lambdas, so closing the dialog or starting the action is left to the caller.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableNowResult

@Composable
internal fun ConfirmDialogContent(
    item: AvailableNowResult,
    onCancel: () -> Unit,
    onCreate: () -> Unit,
) {
    Column(
        Modifier.padding(horizontal = 40.dp, vertical = 20.dp),
        Arrangement.Center, Alignment.Start
    ) {
        Text(
            text = when (item.isInProgress) {
                true -> stringResource(R.string.technician_create_reservation_confirmation_dialog_title_replacement)
                false -> stringResource(R.string.technician_create_reservation_confirmation_dialog_title)
            },
            style = SyleTroTheme.typography.normalLabel4.copy(
                color = SyleTroTheme.colors.gray4,
                fontWeight = FontWeight.Bold,
            ),
            textAlign = TextAlign.Left,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = when (item.isInProgress) {
                true -> stringResource(R.string.technician_create_reservation_confirmation_dialog_replacement)
                // Only the regular message takes a format argument, the vehicle id turned into
                // text; the replacement message is used as is, so the id is not passed there.
                false -> stringResource(
                    R.string.technician_create_reservation_confirmation_dialog,
                    item.vehicle.id.toString()
                )
            },
            style = SyleTroTheme.typography.normalLabel3.copy(
                color = SyleTroTheme.colors.gray5,
            ),
            textAlign = TextAlign.Left,
        )
        // fillMaxWidth together with Arrangement.End pushes both buttons to the right edge, and
        // cancel is declared first, so it sits left of create.
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.End,
            Alignment.CenterVertically,
        ) {
            TextButton(
                onClick = onCancel,
                shape = RoundedCornerShape(5.dp),
            ) {
                // The label is uppercased in code after the resource lookup, so the string
                // resource itself can stay in normal case.
                Text(
                    text = stringResource(R.string.technician_create_reservation_confirmation_dialog_negative).uppercase(),
                    style = SyleTroTheme.typography.normalLabel3.copy(
                        color = SyleTroTheme.colors.gray1,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            TextButton(
                shape = RoundedCornerShape(5.dp),
                onClick = onCreate,
            ) {
                Text(
                    text = when (item.isInProgress) {
                        true -> stringResource(R.string.technician_create_reservation_confirmation_dialog_positive_replacement)
                        false -> stringResource(R.string.technician_create_reservation_confirmation_dialog_positive)
                    }.uppercase(),
                    style = SyleTroTheme.typography.normalLabel3.copy(
                        color = SyleTroTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}
