/*
 * Shows a prepared vehicle description as a DataItem row, titled with the upper-cased vehicle
 * string, with the transportation drawable as icon and 8 dp vertical padding.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.DataItem

@Composable
fun VehicleModelDataItem(description: String) {
    DataItem(
        title = stringResource(R.string.vehicle).uppercase(),
        description = description,
        iconResource = R.drawable.ic_transportation,
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp)
    )
}
