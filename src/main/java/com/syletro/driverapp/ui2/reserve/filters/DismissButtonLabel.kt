/*
 * Renders a dialog's dismiss text in capitals, using the theme's normalLabel3 style with the
 * primary color and weight W900.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * The RowScope receiver limits calls to Row content, such as a button's content slot.
 */
@Composable
internal fun RowScope.DismissButtonLabel() {
    Text(
        text = stringResource(id = R.string.dialog_dismiss).uppercase(),
        style = SyleTroTheme.typography.normalLabel3.copy(
            color = SyleTroTheme.colors.primary,
            fontWeight = FontWeight.W900
        )
    )
}
