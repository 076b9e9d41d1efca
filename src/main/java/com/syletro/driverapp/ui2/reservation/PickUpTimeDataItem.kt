/*
 * Shows a pick-up Date as a DataItem row, titled with the upper-cased pick-up label and marked
 * with an event icon.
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
import java.util.Date

@Composable
fun PickUpTimeDataItem(startReserved: Date) {
    DataItem(
        title = stringResource(R.string.pick_up_time).uppercase(),
        description = DateFormat.shortDate(startReserved, LocalContext.current, DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR),
        icon = Icons.Default.Event,
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp)
    )
}
