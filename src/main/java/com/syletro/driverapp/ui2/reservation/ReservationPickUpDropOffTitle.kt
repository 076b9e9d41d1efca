/*
 * Emits the header row for the pick-up and drop-off section of the reservation lazy list, drawing
 * the activity's SectionTitle with that section's string resource.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R

@Composable
fun LazyItemScope.ReservationPickUpDropOffTitle(activity: ReservationActivity) {
    // With SpaceBetween and a single child, the title sits at the start of the row, and the
    // full-width row with 10 dp vertical padding sets the header's spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp, horizontal = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        /* Section Title */
        activity.SectionTitle(titleResource = R.string.reservation_pick_up_drop_off_info)
    }
}
