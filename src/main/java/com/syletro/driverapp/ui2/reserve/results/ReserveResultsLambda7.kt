/*
 * Defines the composable content wrapped by lambda_7: one horizontal row, centred vertically, that
 * holds a white outlined info icon and a localized message read from resources.
 */
package com.syletro.driverapp.ui2.reserve.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

// Info icon followed by the empty-results message, both in white.
internal val ReserveResultsLambda7: @Composable () -> Unit = {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, and the 8
            // dp end padding keeps it from touching the text.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = Color.White
            )

            // The text comes from the available_vg_empty resource, so it follows the device
            // locale, and it uses the theme's normalLabel3 style.
            Text(
                text = stringResource(id = R.string.available_vg_empty),
                color = Color.White,
                style = SyleTroTheme.typography.normalLabel3
            )

        }

}
