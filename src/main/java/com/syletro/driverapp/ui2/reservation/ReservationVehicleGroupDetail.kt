/*
 * Adds the vehicle group row inside the activity's DataContainer when the reservation has a
 * vehicle; with no reservation or no vehicle, nothing is emitted.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Reservation

@Composable
fun LazyItemScope.ReservationVehicleGroupDetail(reservation: Reservation?, activity: ReservationActivity) {
    reservation?.vehicle?.also { vehicle ->
        activity.DataContainer {
            /* Vehicle Details */
            VehicleGroupDataItem(vehicle = vehicle)
        }
    }
}
