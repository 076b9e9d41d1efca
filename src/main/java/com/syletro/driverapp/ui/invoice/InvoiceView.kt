/*
 * Renders an invoice as rows inside a custom FrameLayout. Each invoice item becomes a row in the
 * item list. Summary rows follow: subtotal, tax when present, and total. When the invoice is
 * finalized, credit, card payment and balance-due rows are added after them. Every row is built by
 * the general populateInvoiceItem overload, which inflates a row binding, applies text, sizes,
 * colors and padding, and appends it to a LinearLayout. Call setDisplaySettingsFromReservation
 * before populateInvoice, because isInvoiceFinalized is read only while rows are being built.
 */
package com.syletro.driverapp.ui.invoice

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.ViewInvoiceBinding
import com.syletro.driverapp.databinding.ViewInvoiceItemBinding
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.rules.InvoiceRules
import com.syletro.driverapp.rules.TimeUtil
import com.syletro.driverapp.ui.common.DensityUtil
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.InvoiceItem
import com.syletro.sdk.api.model.Reservation

class InvoiceView : FrameLayout {
    val binding: ViewInvoiceBinding

    /**
     * Decides the total label (final or estimate) and whether payment rows are added; changing it
     * later does not redraw rows that already exist.
     */
    var isInvoiceFinalized = false

    var usePadding: Boolean = false

    /**
     * Fallback text color for all four texts of a row when the caller passes no fgColorRes; while
     * null, the row keeps the colors from its layout.
     */
    var defaultForegroundColorResId: Int? = null

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // binding is a val, so every constructor must inflate it; it is attached to this view.
        binding = ViewInvoiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        binding = ViewInvoiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewInvoiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        binding = ViewInvoiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDisplaySettingsFromReservation(reservation: Reservation) {
        isInvoiceFinalized = InvoiceRules.isInvoiceFinalized(reservation)
    }

    fun populateInvoice(invoice: Invoice) {
        // Clearing both containers first makes a repeated call replace the rows instead of
        // appending duplicates.
        binding.invoiceItems.removeAllViews()

        invoice.invoiceItems.forEach {
            populateInvoiceItem(binding.invoiceItems, it)
        }

        binding.summaryItems.removeAllViews()

        // Subtotal is the total minus tax, with null tax counted as zero. With 11500 invoiced and
        // 1500 tax, the subtotal is 10000 and a tax row follows; with null tax, the subtotal is
        // 11500 and no tax row is added.
        populateSubtotal(invoice.totalInvoiced - (invoice.totalTax ?: 0L))
        if (invoice.totalTax != null) {
            populateTaxInvoiceItem(invoice.totalTax)
        }
        populateTotalInvoiceItem(invoice.totalInvoiced)

        if (isInvoiceFinalized) {
            // The credit row appears only for a positive amount, while the card row is added even
            // when its amount is zero.
            if (invoice.totalCreditPaid > 0) {
                populatePaidByCreditInvoiceItem(invoice.totalCreditPaid)
            }
            populatePaidByChargeInvoiceItem(invoice.totalCardPaid)
            populateDueInvoiceItem(invoice)
        }
    }

    /**
     * Maps an item to the general builder: the enum name becomes the label, qHumanized the units
     * and linePreTax the amount, with default styling.
     */
    fun populateInvoiceItem(layout: LinearLayout, invoiceItem: InvoiceItem) {
        populateInvoiceItem(
                layout,
                invoiceItem.invoiceItemType.name,
                invoiceItem.qHumanized,
                invoiceItem.description,
                invoiceItem.linePreTax
        )
    }

    /**
     * Null units hides the units view, while null desc only makes the description invisible, so
     * its space is kept. When both are null the row gets summary styling further down.
     */
    fun populateInvoiceItem(
            layout: LinearLayout,
            type: CharSequence,
            units: CharSequence?,
            desc: CharSequence?,
            amountInCents: Long,
            @ColorRes bgColorRes: Int? = null,
            isBold: Boolean = true,
            @ColorRes fgColorRes: Int? = null,
            @Dimension(unit = Dimension.SP) textSize: Int? = null,
            @Dimension(unit = Dimension.SP) totalSize: Int? = null) {
        // Inflated without a parent; match-parent and wrap-content layout params are supplied at
        // addView.
        val bind =
                ViewInvoiceItemBinding.inflate(LayoutInflater.from(context))

        bind.type.text = type
        if (isBold) {
            bind.type.setTypeface(bind.type.typeface, Typeface.BOLD)
        }
        // textSize sets both label and amount, then totalSize overrides only the amount; the
        // subtotal row therefore shows an 18sp label with a 16sp amount.
        if (textSize != null) {
            bind.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            bind.lineTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
        if (totalSize != null) {
            bind.lineTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, totalSize.toFloat())
        }
        bind.lineTotal.text = CurrencyUtil.formatAmount(amountInCents)
        if (units != null) {
            bind.units.text = units
            bind.units.visibility = View.VISIBLE
        } else {
            bind.units.visibility = View.GONE
        }
        if (desc != null) {
            bind.description.text = desc
            bind.description.visibility = View.VISIBLE
        } else {
            bind.description.visibility = View.INVISIBLE
        }
        // An explicit fgColorRes wins over defaultForegroundColorResId; with neither set, no color
        // is applied.
        if (fgColorRes != null) {
            val color = ResourceUtil.getColorCompat(context, fgColorRes)
            bind.units.setTextColor(color)
            bind.lineTotal.setTextColor(color)
            bind.type.setTextColor(color)
            bind.description.setTextColor(color)
        } else if (defaultForegroundColorResId != null) {
            val defColor = ResourceUtil.getColorCompat(context, defaultForegroundColorResId!!)
            bind.units.setTextColor(defColor)
            bind.lineTotal.setTextColor(defColor)
            bind.type.setTextColor(defColor)
            bind.description.setTextColor(defColor)
        }
        if (bgColorRes != null) {
            bind.root.setBackgroundResource(bgColorRes)
        }
        // Runs after the color step, so a bold row with no units and no description gets dark grey
        // for type and amount whatever foreground color was requested, plus 7dp vertical padding.
        if (units == null && desc == null) {
            val padding = DensityUtil.dpToPx(context, 7f).toInt()
            bind.description.visibility = View.GONE
            bind.root.setPadding(0, padding, 0, padding)
            if (isBold) {
                bind.type.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                bind.lineTotal.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            }
        }
        // Replaces only left and right padding, keeping the top and bottom set by the summary step
        // or by the layout.
        val horizontalPadding = resources.getDimension(R.dimen.invoice_padding).toInt()
        bind.root.setPadding(horizontalPadding, bind.root.paddingTop,
                horizontalPadding, bind.root.paddingBottom)
        // Applied to the target layout on every row added, not only once.
        layout.dividerPadding = horizontalPadding
        layout.addView(bind.root, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Label depends on isInvoiceFinalized, so call setDisplaySettingsFromReservation first to get
     * the final wording.
     */
    fun populateTotalInvoiceItem(amount: Long) {
        populateInvoiceItem(
                binding.summaryItems,

                type = context.getText(when (isInvoiceFinalized) {
                    true -> R.string.invoice_total_final_name
                    false -> R.string.invoice_total_estimate_name
                }),

                units = null,
                desc = null,
                amountInCents = amount,
                bgColorRes = R.color.white,
                textSize = 18,
                totalSize = 18)
    }

    fun populateSubtotal(amount: Long) {
        populateInvoiceItem(
                binding.summaryItems,
                type = context.getText(R.string.invoice_subtotal),
                units = null,
                desc = null,
                amountInCents = amount,
                bgColorRes = R.color.white,
                textSize = 18,
                totalSize = 16)
    }

    fun populateTaxInvoiceItem(amount: Long) {
        populateInvoiceItem(
                binding.summaryItems,
                type = context.getText(R.string.invoice_total_tax),
                units = null,
                desc = null,
                amountInCents = amount,
                bgColorRes = R.color.white,
                isBold = false)
    }

    fun populatePaidByCreditInvoiceItem(amount: Long) {
        populateInvoiceItem(
                binding.summaryItems,
                type = context.getText(R.string.invoice_paid_by_credit),
                units = null,
                desc = null,
                amountInCents = amount,
                bgColorRes = R.color.white,
                isBold = false)
    }

    fun populatePaidByChargeInvoiceItem(amount: Long) {
        populateInvoiceItem(
                binding.summaryItems,
                type = context.getText(R.string.invoice_paid_by_charge),
                units = null,
                desc = null,
                amountInCents = amount,
                bgColorRes = R.color.white,
                isBold = false)
    }

    fun populateDueInvoiceItem(invoice: Invoice) {
        val dueDate = invoice.dueTime

        // With 10000 invoiced and 4000 paid the balance is 6000; a zero or negative balance gives
        // no description and the paid background, and the row then takes summary styling because
        // units and desc are both null.
        val balance = invoice.totalInvoiced - InvoiceRules.getTotalPaid(invoice)
        val isBalanceDue = balance > 0
        // Overdue needs a positive balance as well as the current time being after dueTime, so a
        // paid invoice is never marked overdue.
        val isOverdue = isBalanceDue && TimeUtil.now().after(dueDate)

        populateInvoiceItem(
                binding.summaryItems,
                type = context.getText(R.string.invoice_balance_due_name),
                units = null,
                desc = when {
                    // The label string and the formatted date are joined with no separator, so any
                    // spacing must come from the string resource.
                    isOverdue -> {
                        context.getString(R.string.invoice_overdue) +
                                DateFormat.shortDate(
                                        dueDate,
                                        FormatUtil.getDefaultLocale(context),
                                        DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
                    }
                    isBalanceDue -> {
                        context.getString(R.string.invoice_due_by) +
                                DateFormat.shortDate(
                                        dueDate,
                                        FormatUtil.getDefaultLocale(context),
                                        DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
                    }
                    else -> {
                        null
                    }
                },
                amountInCents = balance,
                bgColorRes = if (isBalanceDue) {
                    R.color.invoice_balance_due_bg
                } else {
                    R.color.invoice_balance_paid_bg
                },
                isBold = true)
    }
}
