package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.ui2.reserve.location.ReserveLocationViewModel
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun ReserveLocationItem(
    name: String,
    address: String,
    modifier: Modifier = Modifier,
) {
    // Shared by both texts so the name and address start at the same 30.dp indent.
    val paddingStart = 30.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 35.dp end padding also shortens the divider, since it fills only this column's
        // width.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .padding(end = 35.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The line sits above the name; its 6.dp bottom padding plus the name's 8.dp top gives
            // a 14.dp gap.
            Divider(
                color = SyleTroTheme.colors.gray2,
                startIndent = 0.dp,
                thickness = 1.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
            )
            // Padding order is start, top, end, bottom.
            Text(
                text = name,
                color = SyleTroTheme.colors.gray5,
                style = SyleTroTheme.typography.title7,
                modifier = Modifier.padding(paddingStart, 8.dp, 8.dp, 4.dp),
            )
            Text(
                text = address,
                color = SyleTroTheme.colors.gray4,
                style = SyleTroTheme.typography.normalLabel3,
                modifier = Modifier.padding(paddingStart, 0.dp, 8.dp, 12.dp),
            )
        }
    }
}

// Dialog shown while the GPS state reports an error; the message is used as the title.
@Composable
private fun GpsPermissionAlertDialog(
    message: String?,
    viewModel: ReserveLocationViewModel,
) {
    // The only button sits in the dismiss slot but runs onGpsDialogConfirm with the view model,
    // while tapping outside runs onGpsDialogDismiss without it. A null message leaves the dialog
    // without a title.
    AlertDialog(
        onDismissRequest = { onGpsDialogDismiss() },
        confirmButton = {},
        dismissButton = {
            val shape = RoundedCornerShape(5.dp)
            TextButton(
                onClick = { onGpsDialogConfirm(viewModel) },
                shape = shape,
            ) {
                Text(text = stringResource(id = com.syletro.driverapp.R.string.dialog_positive_button))
            }
        },
        title = { message?.let{Text(text = message)} },
        shape = RoundedCornerShape(5.dp),
        containerColor = Color.White,
    )
}
