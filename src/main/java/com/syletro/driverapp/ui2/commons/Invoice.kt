package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Invoice

@Composable
fun Total(modifier: Modifier = Modifier, cost: Long) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        Text(
            text = stringResource(R.string.total),
            style = TextStyle(
                color = SyleTroTheme.colors.labelText,
            ).merge(
                SyleTroTheme.typography.smallMedium
            )
        )
        Text(
            text = formatAsCurrency(cost),
            style = TextStyle(
                color = SyleTroTheme.colors.bodyText,
                fontWeight = FontWeight.SemiBold,
            ).merge(
                SyleTroTheme.typography.subtitleLarge
            )
        )
    }
}

/**
 * Same layout as Total, but the amount uses dangerText to mark it as still owed.
 */
@Composable
fun BalanceDue(modifier: Modifier = Modifier, cost: Long) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        Text(
            text = stringResource(R.string.balance_due),
            style = TextStyle(
                color = SyleTroTheme.colors.labelText,
            ).merge(
                SyleTroTheme.typography.smallMedium
            )
        )
        Text(
            text = formatAsCurrency(cost),
            style = TextStyle(
                color = SyleTroTheme.colors.dangerText,
                fontWeight = FontWeight.SemiBold,
            ).merge(
                SyleTroTheme.typography.subtitleLarge
            )
        )
    }
}

@Composable
fun InvoiceDetail(
    invoice: Invoice?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Nothing is drawn when the invoice or its totalInvoiced is null, so callers get no
    // placeholder or empty box.
    invoice?.totalInvoiced?.let { total ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.invoice_detail_title), modifier = Modifier
                    .padding(top = 20.dp),
                style = SyleTroTheme.typography.title9.copy(
                    color = SyleTroTheme.colors.gray1,
                    fontWeight = FontWeight.SemiBold
                )
            )
            // Modifier order matters here. Clip comes before background so the white fill keeps
            // the rounded corners. Clickable comes before the inner padding so the whole 60dp box
            // is tappable, not just the padded content.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(60.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        width = 1.dp,
                        color = SyleTroTheme.colors.gray9,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(color = Color.White)
                    .clickable(onClick = onClick)
                    .padding(horizontal = 12.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_receipt), contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.CenterStart),
                    tint = SyleTroTheme.colors.primary
                )
                // Box stacks its children, so this Row sits over both icons. The 28dp horizontal
                // inset keeps the text clear of the receipt icon at the start and the chevron at
                // the end, each 24dp wide by Material default.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Total(cost = total)
                    // The balance and divider appear only when at least one payment total is
                    // present. A missing one counts as zero: total 5000, card 2000, credit null
                    // shows a balance of 3000.
                    if(invoice.totalCardPaid != null || invoice.totalCreditPaid != null) {
                        val totalCardPaid = invoice.totalCardPaid ?: 0
                        val totalCreditPaid = invoice.totalCreditPaid ?: 0
                        // Thin vertical rule that separates Total from BalanceDue.
                        Box(modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .width(1.dp)
                            .height(26.dp)
                            .background(color = Color.Black)
                        )
                        BalanceDue(cost = total - (totalCardPaid + totalCreditPaid))
                    }
                }
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    tint = SyleTroTheme.colors.gray4
                )
            }
        }
    }
}
