/*
 * Adds the vehicle model row to the activity's DataContainer when the reservation has a vehicle.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Reservation

@Composable
fun LazyItemScope.ReservationVehicleModelDetail(reservation: Reservation?, activity: ReservationActivity) {
    reservation?.vehicle?.also { vehicle ->
        activity.DataContainer {
            /* Vehicle Model */
            VehicleModelDataItem(
                description = vehicle.vehicleType?.run { "${vehicle.vehicleType.make} ${vehicle.vehicleType.model}" } ?: ""
            )
        }
    }
}
