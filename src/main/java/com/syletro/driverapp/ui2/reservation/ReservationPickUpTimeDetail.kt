/*
 * Adds the pick-up time row inside the activity's DataContainer only when both the reservation and
 * its startReserved are non-null; otherwise nothing is emitted.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Reservation

@Composable
fun LazyItemScope.ReservationPickUpTimeDetail(reservation: Reservation?, activity: ReservationActivity) {
    reservation?.startReserved?.also { startReserved ->
        activity.DataContainer {
            /* Pick-up Time */
            PickUpTimeDataItem(startReserved = startReserved)
        }
    }
}
