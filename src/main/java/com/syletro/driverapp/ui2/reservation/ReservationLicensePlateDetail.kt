/*
 * Wraps the licence plate row in the activity's DataContainer, for use as an item of a lazy list.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletro.sdk.api.model.Reservation

@Composable
fun LazyItemScope.ReservationLicensePlateDetail(activity: ReservationActivity, reservation: Reservation?) {
    activity.DataContainer {
        /* License Plate */
        LicensePlateDataItem(reservation = reservation)
    }
}
