/*
 * Shows a vehicle's group as one data row, with a group icon, an uppercased heading, and the
 * group's label as the description.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GroupWork
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.sdk.api.model.Vehicle

internal class VehicleGroupLabelItem(private val vehicle: Vehicle) {

    @Composable
    operator fun invoke() {
        // When the vehicle has no group, or the group's label is null, the description falls back
        // to an empty string, so the row is still drawn with its heading.
        DataItem(
            icon = Icons.Filled.GroupWork,
            title = stringResource(id = R.string.vehicle_group).uppercase(),
            description = vehicle.group?.label ?: "",
            modifier = Modifier
                .padding(vertical = 8.dp)
        )
    }
}
