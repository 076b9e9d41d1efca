/*
 * Shows the available-filters heading, uppercasing the resolved localized string so every
 * translation appears in capitals, at 16sp in the theme's gray4 color.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
internal fun AvailableFiltersTitle() {
    Text(
        stringResource(id = R.string.available_filter_title).uppercase(),
        color = SyleTroTheme.colors.gray4,
        fontSize = 16.sp
    )
}
