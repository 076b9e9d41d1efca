package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.InvoiceItem

// Invoice detail bottom sheet: a header, the due date, the line items, the totals and,
// when anything was paid, the balance due.
@Composable
fun InvoiceDetailBottomSheet(
    invoice: Invoice? = null,
    hideModalSheet: () -> Unit
) {

    // A null invoice still renders totals, all as zero.
    val totalTax = invoice?.totalTax ?: 0L
    val totalInvoiced = invoice?.totalInvoiced ?: 0L

    Column(
        modifier = Modifier
            .heightIn(0.dp, 550.dp)
            .background(SyleTroTheme.colors.gray11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        BottomSheetDetailHeader(
            title = R.string.invoice_detail_title,
            onBackClick = hideModalSheet
        )

        // Only this inner column scrolls, so the header stays fixed while long item lists stay
        // reachable within the 550dp cap set above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The due-date row is omitted when there is no dueTime.
            invoice?.dueTime?.let {
                val dueDate = DateFormat.shortDate(
                    it,
                    LocalContext.current,
                    DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
                InvoiceDetailDueDate(modifier = Modifier.padding(top = 16.dp), dueDate = dueDate)
            }


            invoice?.invoiceItems?.let {
                it.forEach { item ->
                    InvoiceDetailItem(modifier = Modifier.padding(top = 16.dp), invoiceItem = item)
                }
            }

            val total = CurrencyUtil.formatAmount(totalInvoiced)
            // The subtotal is derived rather than read, so it assumes totalInvoiced includes tax.
            // For example, 1100 invoiced with 100 tax shows a subtotal of 1000.
            val subTotal = CurrencyUtil.formatAmount(totalInvoiced - totalTax)
            val tax = CurrencyUtil.formatAmount(totalTax)
            InvoiceDetailTotalItem(
                modifier = Modifier.padding(top = 16.dp),
                total = total,
                subTotal = subTotal,
                tax = tax)

            // The balance block appears only when at least one paid amount is present; a missing
            // one counts as zero. For example, invoiced 1100, card 600 and credit null give paid
            // 600 and due 500.
            if (invoice?.totalCardPaid != null || invoice?.totalCreditPaid != null) {
                val totalCardPaid = invoice?.totalCardPaid ?: 0L
                val totalCreditPaid = invoice?.totalCreditPaid ?: 0L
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
