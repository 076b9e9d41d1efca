package com.syletro.driverapp.ui2.reservation

import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Vehicle

@Composable
fun ReservationActivityDisplayDetail5_5_1_1(vehicle: Vehicle) {
    VehicleGroupLabelItem(vehicle)()
}
