package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import java.util.Locale

// A column of subtotal, tax and total rows drawn inside a shadowed, clipped card.
@Composable
fun InvoiceDetailTotalItem(
    modifier: Modifier = Modifier,
    subtotal: String,
    taxes: String,
    totalInvoiced: String,
) {
    // shadow comes before background so the shadow is drawn behind the white fill. The trailing
    // clip comes after background, so it shapes only the rows, not the card's own fill.
    Column(
        modifier = modifier
            .shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(4.dp)
            )
            .background(Color.White)
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label and value share one 36dp Box. The label is pinned to the start and the value to
        // the end, both vertically centered.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Uppercasing follows the device's default locale, so the casing rules can differ from
            // one language setting to another.
            Text(
                text = stringResource(R.string.invoice_subtotal).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
            Text(
                text = subtotal,
                modifier = Modifier.align(Alignment.CenterEnd),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
        }
        // The divider is inset 11dp against the rows' 16dp, so it runs 5dp past the text on each
        // side. Padding comes before background, so the gray line itself is inset.
        Box(
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(SyleTroTheme.colors.gray2),
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.invoice_total_tax).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
            Text(
                text = taxes,
                modifier = Modifier.align(Alignment.CenterEnd),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
        }
        // This row has no outer padding, so its gray band spans the full card width. The 16dp
        // inset moves onto each Text instead. clip precedes background so the band's corners are
        // rounded to match the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(SyleTroTheme.colors.gray2),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.invoice_detail_total_invoiced).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
            Text(
                text = totalInvoiced,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5
                    .copy(color = SyleTroTheme.colors.gray7)
            )
        }
    }
}


@Preview(showSystemUi = true)
@Composable
private fun InvoiceDetailTotalItemPreview () {
    // Because of fillMaxSize, the card's height comes from the caller's modifier (here 108dp), not
    // from the sum of its rows.
    InvoiceDetailTotalItem(
        modifier = Modifier.height(108.dp),
        subtotal = "$95.00",
        taxes = "$10.00",
        totalInvoiced = "$105.00"
    )
}

@Preview(showSystemUi = true)
@Composable
private fun InvoiceCostDetailItemPreview () {
    InvoiceCostDetailItem(
        modifier = Modifier
            .width(343.dp)
            .height(140.dp),
        column1Title = "Package - Residential",
        column1Value = "$65.00/h",
        column2Title = "42h 53m",
        column2Value = "$45.00",

    )
}
