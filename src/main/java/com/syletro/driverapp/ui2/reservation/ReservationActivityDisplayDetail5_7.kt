package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Reservation

@Composable
fun LazyItemScope.ReservationActivityDisplayDetail5_7(activity: ReservationActivity, reservation: Reservation?) {
    // Unlike its sibling sections, this container is always drawn, even when the reservation or
    // vehicle is null.
    activity.DataContainer {
        /* 5.7.1 License Plate */
        ReservationActivityDisplayDetail5_7_1(reservation = reservation)
    }
}
