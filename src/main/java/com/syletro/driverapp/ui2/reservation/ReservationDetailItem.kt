/*
 * Renders a reservation's reserved drop-off time as one lazy-list item, in an editable or a
 * read-only form chosen by showEditButton. Both forms show the same icon, uppercased title and
 * endReserved timestamp, formatted as full date, time, month and year, inside the activity's
 * DataContainer. The editable form wraps the row so it can be clicked, ends it with an edit icon,
 * and runs an EndDatePickerAction built from the view model and activity on click. A null
 * reservation draws nothing.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Event
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation

internal class ReservationDetailItem(
    private val reservation: Reservation?,
    private val showEditButton: Boolean,
    private val activity: ReservationActivity,
    private val model: ReservationViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Returning early skips the item for a null reservation and smart-casts reservation to
        // non-null for the endReserved reads below.
        reservation ?: return

        if (showEditButton) {
            // with(activity) makes the activity an implicit receiver so DataContainer resolves
            // against it.
            with(activity) {
                DataContainer {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = EndDatePickerAction(model, activity)
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DataItem(
                            icon = Icons.Filled.Event,
                            title = stringResource(id = R.string.drop_off_time)
                                .uppercase(),
                            description = DateFormat.shortDate(
                                reservation.endReserved,
                                LocalContext.current,
                                DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                            ),
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .padding(end = 40.dp)
                        )
                        Icon(
                            Icons.Filled.Edit,
                            contentDescription = "edit drop off time",
                            tint = SyleTroTheme.colors.gray4
                        )
                    }
                }
            }
        } else {
            with(activity) {
                DataContainer {
                    DataItem(
                        icon = Icons.Filled.Event,
                        title = stringResource(id = R.string.drop_off_time)
                            .uppercase(),
                        description = DateFormat.shortDate(
                            reservation.endReserved,
                            LocalContext.current,
                            DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                        ),
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                    )
                }
            }
        }
    }
}
