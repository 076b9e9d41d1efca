/*
 * Private composables for the technician search screen, each drawing one text or icon. The four
 * input labels read their text from string resources and share the normalLabel3 style. The title
 * upper-cases its resource string and keeps to one line. The back icon is a fixed-size tinted
 * arrow.
 */
package com.syletro.driverapp.ui2.technicians.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
private fun VinInputLabel() {
    Text(
        text = stringResource(id = R.string.technician_reservation_vin),
        style = SyleTroTheme.typography.normalLabel3
    )
}

@Composable
private fun VehicleIdInputLabel() {
    Text(
        text = stringResource(id = R.string.technician_reservation_vehicle_id),
        style = SyleTroTheme.typography.normalLabel3
    )
}

@Composable
private fun LicensePlateInputLabel() {
    Text(
        text = stringResource(id = R.string.technician_reservation_license_plate),
        style = SyleTroTheme.typography.normalLabel3
    )
}

@Composable
private fun VehicleNameInputLabel() {
    Text(
        text = stringResource(id = R.string.technician_reservation_vehicle_name),
        style = SyleTroTheme.typography.normalLabel3
    )
}

@Composable
private fun TopAppBarTitle() {
    // Kotlin's uppercase() without a locale argument uses the root locale, so the title is
    // upper-cased the same way whatever the device language. A title longer than the available
    // width is cut to one line ending in an ellipsis.
    Text(
        text = stringResource(id = R.string.technician_reservation_search_title).uppercase(),
        style = SyleTroTheme.typography.title10.copy(
            color = SyleTroTheme.colors.gray5,
            fontWeight = FontWeight.W500,
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun TopAppBarNavigationIcon() {
    // The content description is a literal string, so accessibility services announce "Back" in
    // every app language. The 24 dp size fixes the icon's bounds regardless of its container.
    Icon(
        imageVector = Icons.Default.ArrowBackIos,
        contentDescription = "Back",
        modifier = Modifier.size(24.dp),
        tint = SyleTroTheme.colors.gray4
    )
}
