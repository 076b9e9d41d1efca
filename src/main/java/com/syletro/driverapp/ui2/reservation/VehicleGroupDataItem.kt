/*
 * Draws the vehicle's item by delegating entirely to VehicleGroupLabelItem.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Vehicle

@Composable
fun VehicleGroupDataItem(vehicle: Vehicle) {
    // The second parentheses invoke the newly built item at once.
    VehicleGroupLabelItem(vehicle)()
}
