/*
 * Builds one lazy-list item for the reservation confirmation screen. It stacks a section title,
 * pick-up and drop-off date cards, a location card, the invoice summary and a disclaimer card top
 * to bottom, inside 16 dp of horizontal padding. Every value arrives already prepared through the
 * constructor, and user actions leave only through the callback parameters. The item holds no
 * state of its own, so the caller owns the checkbox state and redraws the item with a new
 * disclaimerChecked.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ReservationDisclaimerType
import com.syletro.driverapp.ui2.commons.DisclaimerCard
import com.syletro.driverapp.ui2.commons.InvoiceDetail
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Invoice

/**
 * Implements the composable LazyItemScope extension function type, so an instance can be passed
 * directly wherever a lazy list expects item content.
 */
private class ConfirmReservationDetailItemContent(
    private val pickupDateFormatted: String,
    private val dropOffDateFormatted: String,
    private val locationName: String,
    private val address: String,
    private val addressDetails: String,
    private val invoice: Invoice,
    private val showInvoiceDetails: () -> Unit,
    private val context: Context,
    private val disclaimer: String,
    private val disclaimerChecked: Boolean,
    private val onDisclaimerCheck: (Boolean) -> Unit,
    private val onOpenReadMoreDisclaimer: () -> Unit
) :
    @Composable
    (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The 32 dp top padding is applied to the title only; the cards below are added
                // with no extra padding here.
                Text(text = stringResource(R.string.reservation_confirm_pickup_dropoff_section_title),
                    modifier = Modifier.padding(top = 32.dp),
                    style = SyleTroTheme.typography.title9.copy(
                        color = SyleTroTheme.colors.gray1,
                        fontWeight = FontWeight.SemiBold
                    ))
                // The dates are shown exactly as passed in, so any formatting must happen before
                // construction.
                DateCard(stringResource(R.string.pick_up_time), pickupDateFormatted)
                DateCard(stringResource(R.string.drop_off_time), dropOffDateFormatted)
                LocationCard(locationName, address, addressDetails)
                InvoiceDetail(invoice = invoice, showInvoiceDetails = showInvoiceDetails)
                // The card text is always looked up as the CREATE reservation disclaimer through
                // the context. The disclaimer field only sets hasDisclaimer, which is true
                // whenever that string is non-empty. A tap is reported through onDisclaimerCheck
                // and does not change disclaimerChecked here.
                DisclaimerCard(
                    text = OrganizationText.getReservationDisclaimer(
                        ReservationDisclaimerType.CREATE,
                        context
                    ),
                    hasDisclaimer = disclaimer.isNotEmpty(),
                    checked = disclaimerChecked,
                    onCheck = onDisclaimerCheck,
                    onReadMore = onOpenReadMoreDisclaimer,
                )
            }
        }
    }
}
