package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.InvoiceItem
import java.util.Locale

// Draws one invoice line item: its type, description, quantity, unit price and total.
@Composable
fun InvoiceDetailItem(
    modifier: Modifier = Modifier,
    invoiceItem: InvoiceItem
) {

    // Only the top-start corner is tight (2dp) and the other three use 6dp. The shadow and clip
    // share this shape, so the shadow follows the clipped outline.
    val cornerRoundedShape = RoundedCornerShape(2.dp, 6.dp, 6.dp, 6.dp)

    // The card is a fixed 100dp tall: the header row takes 50dp and the figures box gets the rest.
    // Longer text does not make the card taller.
    Column(
        modifier = modifier
            .shadow(
                elevation = 1.dp, shape = cornerRoundedShape
            )
            .background(color = SyleTroTheme.colors.gray14)
            .height(100.dp)
            .clip(cornerRoundedShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(color = Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 4dp strip marks the left edge of the header and fills the 50dp row height.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .shadow(elevation = 1.dp, shape = RoundedCornerShape(8.dp))
                    .background(SyleTroTheme.colors.gray6)
            )
            Column(
                modifier = Modifier.padding(start = 12.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null type shows as empty text. Uppercasing uses the device locale, so that
                // locale's case rules apply.
                Text(
                    text = invoiceItem.invoiceItemType?.name?.uppercase(Locale.getDefault()) ?: "",
                    style = SyleTroTheme.typography.title5.copy(color = SyleTroTheme.colors.gray1),
                )
                Text(
                    text = invoiceItem.description ?: "",
                    style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray1)
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The two columns have minimum widths that add up to this width: 120 + 1 divider + 12
            // padding + 100 + 1 divider = 234dp. This keeps both dividers in the same place for
            // short values.
            Row(
                modifier = Modifier
                    .width(234.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 120.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.invoice_detail_quantity),
                        style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray5)
                    )
                    Text(
                        text = invoiceItem.qHumanized,
                        style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray5)
                    )
                }
                // The divider is inset 5dp top and bottom so it is shorter than the figures beside
                // it.
                Box(
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(color = SyleTroTheme.colors.gray2)
                )
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .defaultMinSize(minWidth = 100.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.invoice_detail_unit_price),
                        style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray5)
                    )
                    // A null unit price is formatted as a zero amount instead of leaving the field
                    // blank.
                    Text(
                        text = CurrencyUtil.formatAmount(invoiceItem.unitPrice ?: 0L),
                        style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray5)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(color = SyleTroTheme.colors.gray2)
                )
            }
            // This column sits in the same Box as the fixed-width row, so it is placed on its own
            // at the end edge and not after the unit price.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(id = R.string.total),
                    style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray5)
                )
                // The total shown is the line amount before tax. A null value is formatted as
                // zero.
                Text(
                    text = CurrencyUtil.formatAmount(invoiceItem.linePreTax ?: 0L),
                    style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray7)
                )
            }
        }
    }
}
