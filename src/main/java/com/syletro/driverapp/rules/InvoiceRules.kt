package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.driverapp.R
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.InvoiceItem
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.InvoiceStatus
import com.syletro.sdk.api.model.constants.ReservationStatus

/**
 * Defines the UI display rules for displaying invoices.
 * These rules are used app wide.
 */
object InvoiceRules {

    /**
     * Returns true if the invoice for the reservation should be fully displayed
     * An invoice is considered "final" if the reservation status is final.
     */
    fun isInvoiceFinalized(reservation: Reservation): Boolean {
        // Only the terminal statuses named below count as final. Any status not listed falls to
        // false.
        return when (reservation.status) {
            // Open or unsettled reservations stay non-final, including ERROR and OFFLINE.
            ReservationStatus.AVAILABLE,
            ReservationStatus.PENDING,
            ReservationStatus.RESERVED,
            ReservationStatus.INPROGRESS,
            ReservationStatus.ERROR,
            ReservationStatus.OFFLINE -> false
            ReservationStatus.REJECTED,
            ReservationStatus.COMPLETED,
            ReservationStatus.USERCANCELLED,
            ReservationStatus.ADMINCANCELLED,
            ReservationStatus.NOSHOW,
            ReservationStatus.VOID -> true
            else -> false
        }
    }

    /**
     * Returns the user readable text for an invoice status
     */
    fun getStatusText(context: Context, status: InvoiceStatus?) : CharSequence {
        // A null or unlisted status yields the literal "Unknown", which is not a string resource.
        return when(status) {
            InvoiceStatus.UNPAID -> context.getString(R.string.invoice_status_unpaid)
            InvoiceStatus.PARTIAL -> context.getString(R.string.invoice_status_partial)
            InvoiceStatus.PAID -> context.getString(R.string.invoice_status_paid)
            InvoiceStatus.CANCELLED -> context.getString(R.string.invoice_status_cancelled)
            InvoiceStatus.PENDING -> context.getString(R.string.invoice_status_pending)
            InvoiceStatus.OVERPAID -> context.getString(R.string.invoice_status_overpaid)
            InvoiceStatus.QUOTE -> context.getString(R.string.invoice_status_quote)
            else -> "Unknown"
        }
    }

    /**
     * Returns the text for the quantity section the invoice item row
     */
    fun getLineQuantityText(invoiceItem: InvoiceItem): String {
        // The units label is trimmed so stray whitespace doesn't widen the single space separator.
        // For example, quantity 3 with " hours " gives "3 hours".
        return "${invoiceItem.quantity} ${invoiceItem.invoiceItemType.units.total.toString().trim()}"
    }

    /**
     * Returns the text for the unit price section the invoice item row
     */
    fun getLinePerUnitCostText(invoiceItem: InvoiceItem): String {
        // Formatted unit price followed by the trimmed per-unit label, joined by one space.
        return "${CurrencyUtil.formatAmount(invoiceItem.unitPrice)} ${invoiceItem.invoiceItemType.units.perUnit.toString().trim()}"
    }

    /**
     * Returns the text for the line total section the invoice item row
     */
    fun getLineTotalCostText(invoiceItem: InvoiceItem): String {
        return "${CurrencyUtil.formatAmount(invoiceItem.linePreTax)} ${invoiceItem.invoiceItemType.units.total.toString().trim()}"
    }

    /**
     * Gets the sum of all payments in the invoice
     */
    fun getTotalPaid(invoice: Invoice): Long = invoice.totalCardPaid + invoice.totalCreditPaid
}
