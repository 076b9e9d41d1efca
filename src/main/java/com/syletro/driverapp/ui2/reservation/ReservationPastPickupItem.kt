/*
 * Shows the time a past reservation was actually picked up as one lazy-list data row inside the
 * activity's DataContainer. The startUsed timestamp is formatted as full date, time, month and
 * year, and nothing is drawn otherwise.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.sdk.api.model.Reservation

internal class ReservationPastPickupItem(
    private val isPastReservation: Boolean,
    private val reservation: Reservation?,
    private val activity: ReservationActivity
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Both conditions must hold, so a reservation that is not past, is null, or has no
        // startUsed yields an empty item. The null-safe check also smart-casts reservation to
        // non-null, which lets reservation.startUsed be read below without a safe call.
        if (isPastReservation && reservation?.startUsed != null) {
            with(activity) {
                DataContainer {
                    DataItem(
                        icon = Icons.Filled.Event,
                        title = stringResource(id = R.string.actual_pick_up_time)
                            .uppercase(),
                        description = DateFormat.shortDate(
                            reservation.startUsed,
                            LocalContext.current,
                            DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                        ),
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                    )
                }
            }
        }
    }
}
