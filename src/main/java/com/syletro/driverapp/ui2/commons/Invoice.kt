/*
 * Renders invoice and quote figures as Compose cards and bottom sheets. Amounts come in as Long
 * values from an Invoice or InvoiceItem, are set to 0 when null, and are combined: subtotal is
 * total minus tax, and balance is total minus card and credit paid. They are then formatted by
 * CurrencyUtil and passed as strings to the leaf card composables. The quote, invoice and
 * disclaimer sheets each put BottomSheetDetailHeader above a height-capped scrolling body, and the
 * caller supplies the close and save callbacks. The only local state is the disclaimer check in
 * the quote sheet, which turns its save button on and off.
 */
package com.syletro.driverapp.ui2.commons

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ReservationDisclaimerType
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.InvoiceItem
import java.util.Locale
import unnamed.HtmlText

// Amounts are in cents; CurrencyUtil picks the organisation's currency format.
fun formatAsCurrency(amount: Long): String = CurrencyUtil.formatAmount(amount)

/**
 * Shows a centred label above the formatted amount. In TextStyle.merge the argument wins for any
 * attribute it sets, so the typography style's own values override the colour and weight given
 * here.
 */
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
 * Same layout as Total, but the amount is drawn in dangerText. The value is formatted as given, so
 * a negative balance shows as a negative amount.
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

/**
 * Shows a clickable summary card with the invoice total and, if any payment field is present, the
 * balance due. Tapping anywhere on the card calls onClick.
 */
@Composable
fun InvoiceDetail(
    invoice: Invoice?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // If invoice is null, or totalInvoiced is null, nothing is emitted, not even the section
    // title.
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
            // The modifier order matters. The clip comes before border, background and clickable,
            // so the ripple stays inside the rounded shape. The inner padding comes after
            // clickable, so the padded edge is still tappable.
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
                // The receipt icon and this Row are both aligned CenterStart in the same Box. The
                // 28dp horizontal padding shifts the figures past the icon and keeps them clear of
                // the chevron at the end.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Total(cost = total)
                    // The balance part appears when either payment field is non-null. If both are
                    // null, only Total is shown.
                    if(invoice.totalCardPaid != null || invoice.totalCreditPaid != null) {
                        // A missing payment field counts as zero, so the balance is computed even
                        // when only one kind of payment exists.
                        val totalCardPaid = invoice.totalCardPaid ?: 0
                        val totalCreditPaid = invoice.totalCreditPaid ?: 0
                        // A thin vertical divider between the total and the balance.
                        Box(modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .width(1.dp)
                            .height(26.dp)
                            .background(color = Color.Black)
                        )
                        // Example: total 10000, totalCardPaid 3000, totalCreditPaid null gives
                        // 10000 − (3000 + 0) = 7000. Payments above the total give a negative
                        // balance, which is passed on unchanged.
                        BalanceDue(cost = total - (totalCardPaid + totalCreditPaid))
                    }
                }
                // The chevron is only decoration. The click handler is on the enclosing Box.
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

/**
 * Shows the quote sheet: priced line items and totals when pricing is on, then the edit disclaimer
 * with a checkbox, then cancel and save buttons. The context parameter defaults to the
 * composition's LocalContext.
 */
@Composable
fun QuoteDetailBottomSheet(
    invoice: Invoice? = null,
    context: Context = LocalContext.current,
    hideModalSheet: () -> Unit,
    saveChanges: () -> Unit
) {
    // Read on every recomposition. It controls both the header title and the whole pricing block
    // below.
    val pricingEnabled = RuntimeConfig.arePricingFeaturesEnabled()
    // Save is only enabled once the disclaimer has been accepted.
    val showDisclaimer = remember { mutableStateOf(false) }
    // The outer column caps the sheet at 575dp, so longer content scrolls inside the inner column
    // while the header stays fixed.
    Column(
        modifier = Modifier
            .heightIn(min = 0.dp, max = 575.dp)
            .background(SyleTroTheme.colors.gray11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With pricing disabled, the header shows only the close icon, because showTitle hides the
        // title text.
        BottomSheetDetailHeader(showTitle = pricingEnabled, titleResource = R.string.quote_detail_title, hideModalSheet = hideModalSheet)
        // The padding comes before verticalScroll, so it sits outside the scrolled area and the
        // content scrolls within the inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal=16.dp, vertical=0.dp)
                .padding(bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // With pricing off, the sheet skips straight to the disclaimer and buttons.
            if (pricingEnabled) {
                // A null invoice, or null fields, make every priced figure 0, so the totals card
                // still renders with zeros.
                val tax = invoice?.totalTax ?: 0L
                val amount = invoice?.totalInvoiced ?: 0L
                Text(text = stringResource(R.string.quote_detail_description),
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 26.dp),
                    style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray1))
                // Items are drawn in list order with no spacing between them, unlike the invoice
                // sheet, which pads each item by 16dp.
                invoice?.invoiceItems?.forEach {
                    InvoiceDetailItem(invoiceItem = it)
                }

                val total = CurrencyUtil.formatAmount(amount)
                // Subtotal is derived, not read from the invoice. Example: amount 10500 and tax
                // 1000 give a subtotal of 9500.
                val subTotal = CurrencyUtil.formatAmount(amount - tax)
                val vat = CurrencyUtil.formatAmount(tax)
                InvoiceDetailTotalItem(modifier = Modifier.padding(top = 16.dp), subtotal = subTotal, taxes = vat, totalInvoiced = total)
            }
            // The EDIT variant of the disclaimer is fetched on each recomposition, using the
            // context parameter rather than reading LocalContext here.
            val reservationDisclaimer = OrganizationText.getReservationDisclaimer(
                reservationDisclaimerType = ReservationDisclaimerType.EDIT,
                context = context
            )
            // The checkbox is bound both ways to showDisclaimer. Its value resets whenever this
            // sheet leaves the composition, because the state is only remembered.
            DisclaimerCard(
                modifier = Modifier
                    .padding(top = 20.dp),
                disclaimerText = reservationDisclaimer,
                checked = showDisclaimer.value,
                onCheck = {
                    showDisclaimer.value = it
                }
            )
            // Both buttons use weight(1f), so they split the row width equally. The 32dp inner
            // paddings keep a gap between them.
            Row(modifier = Modifier
                .padding(top = 36.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // Both button labels are upper-cased with the device's default locale.
                val cancelDescription = stringResource(R.string.cancel_button).uppercase(Locale.getDefault())
                val cancelButtonColor = SyleTroTheme.colors.gray4
                BigPrimaryBorderButton(
                    modifier = Modifier
                        .padding(end = 32.dp)
                        .weight(1f),
                    text = cancelDescription,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = cancelButtonColor
                    ),
                    onClick = {
                        hideModalSheet()
                    }
                )

                // The save label comes from the cancel_confirm_dialog_positive string resource,
                // upper-cased like the cancel label.
                val saveChangesDescription = stringResource(R.string.cancel_confirm_dialog_positive).uppercase(Locale.getDefault())
                // The save button stays disabled until the disclaimer box is checked. Its click
                // calls only saveChanges, so the caller decides whether the sheet closes.
                BigPrimaryButton(
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .weight(1f),
                    text = saveChangesDescription,
                    enabled = showDisclaimer.value,
                    onClick = {
                        saveChanges()
                    }
                )
            }
        }
    }
}

// Invoice detail bottom sheet: a header, the due date, the line items, the totals and,
// when anything was paid, the balance due.
@Composable
fun InvoiceDetailBottomSheet(
    invoice: Invoice? = null,
    hideModalSheet: () -> Unit
) {

    // Null values count as 0. The totals card is drawn even when invoice is null.
    val totalTax = invoice?.totalTax ?: 0L
    val totalInvoiced = invoice?.totalInvoiced ?: 0L

    // The sheet height is capped at 550dp, and the inner column scrolls beyond that.
    Column(
        modifier = Modifier
            .heightIn(0.dp, 550.dp)
            .background(SyleTroTheme.colors.gray11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // showTitle uses its default here, so the invoice title is always shown.
        BottomSheetDetailHeader(
            titleResource = R.string.invoice_detail_title,
            hideModalSheet = hideModalSheet
        )

        // The padding sits outside the scroll region, so the 16dp inset stays fixed while the
        // content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The due-date pill is shown only when dueTime is present. DateFormat.shortDate turns
            // it into the string shown in the pill.
            invoice?.dueTime?.let {
                val dueDate = DateFormat.shortDate(
                    it,
                    LocalContext.current,
                    DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
                InvoiceDetailDueDate(modifier = Modifier.padding(top = 16.dp), dueDate = dueDate)
            }


            // Each line item gets 16dp top padding, which spaces the cards apart.
            invoice?.invoiceItems?.let {
                it.forEach { item ->
                    InvoiceDetailItem(modifier = Modifier.padding(top = 16.dp), invoiceItem = item)
                }
            }

            val total = CurrencyUtil.formatAmount(totalInvoiced)
            // Subtotal is total minus tax. Example: totalInvoiced 10500 and totalTax 1000 give
            // 9500.
            val subTotal = CurrencyUtil.formatAmount(totalInvoiced - totalTax)
            val tax = CurrencyUtil.formatAmount(totalTax)
            InvoiceDetailTotalItem(
                modifier = Modifier.padding(top = 16.dp),
                totalInvoiced = total,
                subtotal = subTotal,
                taxes = tax)

            // The safe calls are needed because invoice itself may be null. The paid and balance
            // card appears only when at least one payment field is set.
            if (invoice?.totalCardPaid != null || invoice?.totalCreditPaid != null) {
                val totalCardPaid = invoice?.totalCardPaid ?: 0L
                val totalCreditPaid = invoice?.totalCreditPaid ?: 0L
                // Example: totalInvoiced 10500, totalCardPaid 5000 and totalCreditPaid 500 give
                // paid 5500 and balance 5000. Overpayment gives a negative balance.
                val totalPaid = totalCardPaid + totalCreditPaid
                val balanceDue = totalInvoiced - totalPaid
                val paid = CurrencyUtil.formatAmount(totalPaid)
                val due = CurrencyUtil.formatAmount(balanceDue)
                InvoiceDetailBalanceDue(
                    modifier = Modifier.padding(top = 16.dp),
                    paid = paid,
                    balanceDue = due
                )
            }

        }
    }

}

// Gray panel with a header and a scrollable HTML body; line breaks in the
// disclaimer are turned into <br> tags before rendering.
@Composable
fun DisclaimerBottomSheet(disclaimer: String, hideModalSheet: () -> Unit) = Column(
    modifier = Modifier
        .heightIn(0.dp, 550.dp)
        .background(color = SyleTroTheme.colors.gray11),
) {
    // Uses the header's default showTitle, so the disclaimer title and the close icon are both
    // shown.
    BottomSheetDetailHeader(
        titleResource = R.string.disclaimer_statement_title,
        hideModalSheet = hideModalSheet
    )

    // Two padding calls add up: 16dp on both sides, plus 32dp top and 16dp bottom, all applied
    // before scrolling.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp, bottom = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Links in the HTML are drawn in blue4 and the body text in black.
        HtmlText(
            html = disclaimer.replace("\n", "<br>"),
            style = SyleTroTheme.typography.title4.copy(color = Color.Black),
            linkColor = SyleTroTheme.colors.blue4
        )
    }
}

/**
 * Shows a 50dp white bar with an optional title at the start and a close icon at the end. Tapping
 * the icon calls hideModalSheet.
 */
@Composable
fun BottomSheetDetailHeader(
    showTitle: Boolean = true,
    titleResource: Int,
    modifier: Modifier = Modifier,
    hideModalSheet: () -> Unit
) {
    // The caller's modifier is applied first, so any padding it adds sits outside the white
    // background.
    Box(
        modifier = modifier.then(
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Title of bottom sheet
        if (showTitle) {
            // The title is aligned CenterStart and the icon CenterEnd. Both are children of one
            // Box, so a long title can run under the icon.
            Text(
                text = stringResource(titleResource),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.normalLabel4.copy(color = SyleTroTheme.colors.gray1)
            )
        }

        // Close icon of bottom sheet
        Icon(
            painter = painterResource(R.drawable.ic_close_black_24dp),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .clickable { hideModalSheet() },
            tint = SyleTroTheme.colors.gray4
        )
    }
}


/**
 * Shows a 24dp-tall white pill with a bold label followed by the due date in normal weight.
 */
@Composable
fun InvoiceDetailDueDate(
    modifier: Modifier = Modifier,
    dueDate: String
) {
    // height(24.dp) fixes the height before fillMaxSize. fillMaxSize can then fill only the
    // available width, while the height stays at 24dp.
    Box(
        modifier = modifier.then(
            Modifier
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(10.dp))
                .background(Color.White)
                .height(24.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text is built as a bold label, then a space and the date in parentheses, so the two
        // parts keep different weights in one Text.
        val text = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.invoice_due_date))
            }
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append(" ($dueDate)")
            }
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.blue5)
        )
    }
}

// Draws one invoice line item: its type, description, quantity, unit price and total.
@Composable
fun InvoiceDetailItem(
    modifier: Modifier = Modifier,
    invoiceItem: InvoiceItem
) {

    // The corner arguments run top-start, top-end, bottom-end, bottom-start. Only the top-start
    // corner is the tighter 2dp.
    val cornerRoundedShape = RoundedCornerShape(2.dp, 6.dp, 6.dp, 6.dp)

    // The fixed 100dp height splits into the 50dp white header row and 50dp left for the quantity,
    // price and total box below.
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
            // A 4dp grey strip along the start edge of the header row.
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

                // Shows the item type's enum name upper-cased with the default locale. A null type
                // shows as empty text.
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
            // The quantity and unit-price columns sit in a fixed 234dp row. The total column is
            // aligned separately to the box's end.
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
                    // qHumanized is shown as given, with no formatting applied here.
                    Text(
                        text = invoiceItem.qHumanized,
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
            // Aligned CenterEnd inside the same Box as the fixed-width row, so the line total sits
            // against the right inset.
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
                Text(
                    text = CurrencyUtil.formatAmount(invoiceItem.linePreTax ?: 0L),
                    style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray7)
                )
            }
        }
    }
}

// A column of subtotal, tax and total rows drawn inside a shadowed, clipped card.
@Composable
fun InvoiceDetailTotalItem(
    modifier: Modifier = Modifier,
    subtotal: String,
    taxes: String,
    totalInvoiced: String,
) {
    // Shows three rows: subtotal, tax, and a grey total band. The strings arrive already
    // formatted. fillMaxSize fills whatever bounds the caller's modifier sets, and the preview
    // below fixes the height at 108dp.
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
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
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
        // A 1dp divider between subtotal and tax. It is inset 11dp rather than the rows' 16dp, so
        // it extends slightly past the text.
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
        // The total band has no outer padding, so its grey background spans the full card width.
        // The Texts pad themselves by 16dp instead.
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


// A line-item card with two label/value columns, the second aligned to the end.
@Composable
fun InvoiceCostDetailItem(
    modifier: Modifier = Modifier,
    column1Title: String,
    column1Value: String,
    column2Title: String,
    column2Value: String,
) {
    // SpaceBetween pushes the first column to the start and the second to the end. The 16dp
    // padding comes after background, so it is inside the white area.
    Row(
        modifier = modifier
            .shadow(elevation = 1.dp, shape = RoundedCornerShape(4.dp))
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(text = column1Title, style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray5))
            Text(text = column1Value, style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray5))
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(text = column2Title, style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray5))
            Text(text = column2Value, style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray7))
        }
    }
}

/**
 * Shows the totals card with fixed sample strings. No CurrencyUtil formatting is involved.
 */
@Preview(showSystemUi = true)
@Composable
private fun InvoiceDetailTotalItemPreview () {
    InvoiceDetailTotalItem(
        modifier = Modifier.height(108.dp),
        subtotal = "$95.00",
        taxes = "$10.00",
        totalInvoiced = "$105.00"
    )
}

/**
 * Shows the two-column cost card at a fixed 343 by 140dp with sample text.
 */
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

// Draws the paid and balance-due rows of an invoice detail card,
// with their labels and amounts.
@Composable
fun InvoiceDetailBalanceDue(
    modifier: Modifier = Modifier,
    paid: String,
    balanceDue: String
) {
    // The caller's modifier comes first, and the shadow, white background and clip are added after
    // it. The values arrive as already formatted strings.
    Column(
        modifier = modifier.shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(4.dp)
            ).background(Color.White)
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The paid row uses the same 36dp height and 16dp inset as the rows in
        // InvoiceDetailTotalItem.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(36.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.reservation_paid).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.title5.copy(
                    color = SyleTroTheme.colors.gray7
                )
            )
            Text(
                text = paid,
                modifier = Modifier.align(Alignment.CenterEnd),
                style = SyleTroTheme.typography.title5.copy(
                    color = SyleTroTheme.colors.gray7
                )
            )
        }

        // The balance band spans the full card width on a gray5 background. Its label and amount
        // are white so they stand out from the paid row above.
        Box(
            modifier = Modifier.fillMaxWidth().height(36.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(SyleTroTheme.colors.gray5),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.invoice_balance_due).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5.copy(
                    color = Color.White
                )
            )
            Text(
                text = balanceDue,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5.copy(
                    color = Color.White
                )
            )
        }

    }

}
