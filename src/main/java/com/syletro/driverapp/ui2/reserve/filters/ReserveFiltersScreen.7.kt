package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

// Draws the placeholder shown when no reserve locations are available,
// with a divider and a message that depends on the count or a GPS message.

@Composable
fun ReserveLocationNoItems(modifier: Modifier = Modifier, gpsMessage: String? = null, size: Int = 0) {
    Box(
        modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        // A positive count wins over gpsMessage, which is then ignored; zero or negative counts
        // fall through to the GPS or fallback text.
        val message = if (size > 0) {
            // The count is passed as the format argument for the string resource.
            stringResource(id = R.string.available_locations_nearby, size)
        } else {
            // A null gpsMessage shows the generic no-location text instead.
            gpsMessage ?: stringResource(id = R.string.available_no_location)
        }

        // Pinned to the top of the Box while the message is centered at the start.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(end = 8.dp, bottom = 6.dp),
            color = SyleTroTheme.colors.gray2,
            thickness = 1.dp
        )

        Text(
            text = message,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 30.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            color = SyleTroTheme.colors.gray4,
            style = SyleTroTheme.typography.normalLabel3
        )
    }
}
