/*
 * Renders the reservation's vehicle licence plate as a DataItem row titled with the upper-cased
 * plate string, with a pin icon and 8 dp vertical padding.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pin
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.sdk.api.model.Reservation

@Composable
fun LicensePlateDataItem(reservation: Reservation?) {
    DataItem(
        title = stringResource(R.string.plate).uppercase(),
        description = reservation?.vehicle?.licensePlate.toString(),
        icon = Icons.Default.Pin,
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp)
    )
}
