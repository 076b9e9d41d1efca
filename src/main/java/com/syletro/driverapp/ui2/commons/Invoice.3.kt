package com.syletro.driverapp.ui2.commons

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ReservationDisclaimerType
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Invoice
import java.util.Locale

@Composable
fun QuoteDetailBottomSheet(
    invoice: Invoice? = null,
    context: Context = LocalContext.current,
    hideModalSheet: () -> Unit,
    saveChanges: () -> Unit
) {
    val pricingEnabled = RuntimeConfig.arePricingFeaturesEnabled()
    // Save is only enabled once the disclaimer has been accepted.
    val showDisclaimer = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .heightIn(min = 0.dp, max = 575.dp)
            .background(SyleTroTheme.colors.gray11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomSheetDetailHeader(pricingEnabled = pricingEnabled, titleRes = R.string.quote_detail_title, hideModalSheet = hideModalSheet)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal=16.dp, vertical=0.dp)
                .padding(bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // With pricing off, the description, line items and totals are all skipped, but the
            // disclaimer and buttons still show.
            if (pricingEnabled) {
                // A null invoice or missing fields fall back to 0, so the totals render as zero
                // amounts.
                val tax = invoice?.totalTax ?: 0L
                val amount = invoice?.totalInvoiced ?: 0L
                Text(text = stringResource(R.string.quote_detail_description),
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 26.dp),
                    style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray1))
                // A null invoice or item list adds no rows.
                invoice?.invoiceItems?.forEach {
                    InvoiceDetailItem(invoiceItem = it)
                }

                val total = CurrencyUtil.formatAmount(amount)
                // Subtotal is the invoiced total minus tax, e.g. 11000 invoiced with 1000 tax
                // gives 10000.
                val subTotal = CurrencyUtil.formatAmount(amount - tax)
                val vat = CurrencyUtil.formatAmount(tax)
                // Order is subtotal, tax, then total.
                InvoiceDetailTotalItem(modifier = Modifier.padding(top = 16.dp), first = subTotal, second = vat, third = total)
            }
            val reservationDisclaimer = OrganizationText.getReservationDisclaimer(
                type = ReservationDisclaimerType.EDIT,
                context = context
            )
            // The card's toggle writes the same state that enables the card's confirm button and
            // the save button, so unchecking disables save again.
            DisclaimerCard(
                modifier = Modifier
                    .padding(top = 20.dp),
                text = reservationDisclaimer,
                confirmButtonEnabled = showDisclaimer.value,
                toggleDisclaimerState = {
                    showDisclaimer.value = it
                }
            )
            Row(modifier = Modifier
                .padding(top = 36.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // Uppercasing uses the device locale, so the label follows the user's language
                // rules.
                val cancelDescription = stringResource(R.string.cancel_button).uppercase(Locale.getDefault())
                val cancelButtonColor = SyleTroTheme.colors.gray4
                // Cancel only closes the sheet and never calls saveChanges.
                BigPrimaryBorderButton(
                    modifier = Modifier
                        .padding(end = 32.dp)
                        .weight(1f),
                    text = cancelDescription,
                    contentColor = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = SyleTroTheme.colors.gray4
                    ),
                    textAndIconColor = cancelButtonColor,
                    onClick = {
                        hideModalSheet()
                    }
                )

                val saveChangesDescription = stringResource(R.string.cancel_confirm_dialog_positive).uppercase(Locale.getDefault())
                // Stays disabled until the disclaimer toggle is on.
                BigPrimaryButton(
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .weight(1f),
                    text = saveChangesDescription,
                    isEnabled = showDisclaimer.value,
                    onClick = {
                        saveChanges()
                    }
                )
            }
        }
    }
}
