/*
 * Chooses what the reservation modal sheet shows: an editable quote when the quote flag is set,
 * otherwise the read-only invoice of the current reservation. Every close path hides the sheet
 * through the shared coroutine scope, and saving also asks the activity's view model to update the
 * reservation.
 */
package com.syletro.driverapp.ui2.reservation

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.syletro.driverapp.ui2.commons.InvoiceDetailBottomSheet
import com.syletro.driverapp.ui2.commons.QuoteDetailBottomSheet
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReservationSheetContent(
    private val showQuoteState: State<Boolean>,
    private val invoiceState: State<Invoice>,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val activity: ReservationActivity,
    private val context: Context,
    private val reservationState: State<Reservation?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val showQuote = showQuoteState.value

        if (showQuote) {
            val invoice = invoiceState.value
            // Saving starts hiding the sheet and then calls the update at once; the update does
            // not wait for the sheet animation to finish.
            QuoteDetailBottomSheet(
                invoice = invoice,
                hideModalSheet = {
                    coroutineScope.launch { modalSheetState.hide() }
                },
                saveChanges = {
                    coroutineScope.launch { modalSheetState.hide() }
                    activity.viewModel.updateReservation(context)
                }
            )
        } else {
            val reservation = reservationState.value
            // A null reservation yields a null invoice, which is passed to the invoice sheet as
            // is.
            val invoiceObject: Invoice? = reservation?.invoice
            InvoiceDetailBottomSheet(invoice = invoiceObject) {
                coroutineScope.launch { modalSheetState.hide() }
            }
        }
    }
}
