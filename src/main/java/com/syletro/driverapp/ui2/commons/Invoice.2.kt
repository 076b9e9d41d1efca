/*
 * Two stateless composables each stack a caption above a formatted amount in a top-aligned,
 * start-aligned column. The caller supplies the amount as a Long, and all formatting is left to
 * CurrencyUtil.formatAmount.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui2.theme.SyleTroTheme

// Composables that lay out the invoice totals: the total invoiced amount and the balance due.

@Composable
fun Total(modifier: Modifier = Modifier, totalInvoiced: Long) {
    // Only the caller's modifier is applied here, so the caller controls size, padding and
    // placement.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.total), style = SyleTroTheme.typography.title5.copy(color = SyleTroTheme.colors.gray5),)
        // The Long goes to formatAmount unchanged, so any rounding or currency symbol comes from
        // CurrencyUtil.
        Text(text = CurrencyUtil.formatAmount(totalInvoiced), style = SyleTroTheme.typography.title12.copy(color = SyleTroTheme.colors.gray4))
    }
}

/**
 * This repeats Total's layout and styles, so a style change should be made in both functions.
 */
@Composable
fun BalanceDue(modifier: Modifier = Modifier, totalBalanceDue: Long) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.invoice_balance_due_name), style = SyleTroTheme.typography.title5.copy(color = SyleTroTheme.colors.gray5),)
        Text(text = CurrencyUtil.formatAmount(totalBalanceDue), style = SyleTroTheme.typography.title12.copy(color = SyleTroTheme.colors.gray4))
    }
}
