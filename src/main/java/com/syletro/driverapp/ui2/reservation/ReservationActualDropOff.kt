/*
 * Renders the time a reservation's vehicle was actually returned as a single labelled data row.
 * The row has an event icon, an uppercased title and the reservation's endUsed timestamp formatted
 * as full date, time, month and year.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.padding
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

internal class ReservationActualDropOff(
    private val reservation: Reservation
) {

    /**
     * Declaring this as operator invoke lets a caller render the row by calling the instance
     * itself, as in ReservationActualDropOff(reservation)().
     */
    @Composable
    operator fun invoke() {
        DataItem(
            icon = Icons.Filled.Event,
            title = stringResource(id = R.string.actual_drop_off_time)
                .uppercase(),
            description = DateFormat.shortDate(
                reservation.endUsed,
                LocalContext.current,
                DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
            ),
            modifier = Modifier
                .padding(vertical = 8.dp)
        )
    }
}
