/*
 * Renders a single-line search row made of a search icon, a spacer, and then either the chosen
 * location text or a localized search prompt. The icon and the text both use the theme's gray5
 * color. Long text is cut off with an ellipsis instead of wrapping, so the row keeps a fixed
 * height.
 */
package com.syletro.driverapp.ui2.reserve.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
internal fun SelectedLocationLabel(selectedLocation: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers announce only the text beside it.
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = SyleTroTheme.colors.gray5
        )
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        // Null and "" both show the search_label prompt, but a whitespace-only value such as " "
        // is not empty and is shown as is; softWrap false together with maxLines 1 keeps it on one
        // line.
        Text(
            text = if (selectedLocation.isNullOrEmpty()) stringResource(R.string.search_label) else selectedLocation,
            modifier = Modifier.padding(start = 8.dp),
            style = SyleTroTheme.typography.title10.copy(
                color = SyleTroTheme.colors.gray5,
                fontWeight = FontWeight.W500
            ),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
