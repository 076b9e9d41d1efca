/*
 * Data-binding adapters that turn nullable model values into view state: image URLs, fuel levels,
 * times, reservation statuses, invoice amounts and vehicle quotes, plus a conversion from Boolean
 * to visibility. Most adapters return without touching the view when their input is null, so the
 * view keeps what it showed before. Status styling colors the text and can add a circle built by a
 * private helper. The paste adapter wires every PasteEditText child of a row to one shared
 * listener, which splits pasted digits across those children.
 */
package com.syletro.driverapp.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.rules.InvoiceRules
import com.syletro.driverapp.ui.reservation.components.FuelLevelView
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.UnitsValue
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.constants.ReservationStatus.*
import com.squareup.picasso.Picasso
import java.util.Date
import kotlin.jvm.JvmStatic

object BindUtil {

    /**
     * Exposed as a static method so generated binding code and layout expressions can call it; the
     * work is delegated to VectorCompat.
     */
    @JvmStatic
    fun vectorCompat(context: Context, @DrawableRes drawableResId: Int): VectorDrawableCompat? {
        return VectorCompat.getDrawable(context, drawableResId)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun loadImageFromURL(view: ImageView, imageUrl: String?, placeholder: Drawable?) {
        // With requireAll false, a missing attribute arrives as null; a null or empty URL with no
        // placeholder leaves the image unchanged.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            val requestCreator = Picasso.with(view.context).load(imageUrl)
            // The placeholder shows while Picasso loads the URL.
            if (placeholder != null) {
                requestCreator.placeholder(placeholder)
            }
            requestCreator.into(view)
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder)
        }
    }

    @BindingAdapter(value = ["fuelLevel"])
    @JvmStatic
    fun setFuelLevel(view: FuelLevelView, level: UnitsValue?) {
        level?.let {
            view.populateFuelLevel(it)
        }
    }

    @BindingAdapter(value = ["showOnlyTime"])
    @JvmStatic
    fun setOnlyTime(view: TextView, time: Date?) {
        time?.let {
            // Only the time part of the date is formatted; a null time leaves the previous text in
            // place.
            view.text = DateFormat.shortDate(it, view.context, DateFormat.Part.TIME_PART)
        }
    }

    @BindingAdapter(value = ["status", "hideBullet", "prefix"], requireAll = false)
    @JvmStatic
    fun setReservationStatus(view: TextView, status: ReservationStatus?, hideBullet: Boolean, prefix: String?) {
        status?.let {
            // Strings are resolved from the application instance, while colors below use the
            // view's own context.
            val context = LMDriverApplication.getInstance()
            val statusText = when (status) {
                COMPLETED -> context.getString(R.string.res_status_completed)
                USERCANCELLED -> context.getString(R.string.res_status_user_cancelled)
                ADMINCANCELLED -> context.getString(R.string.res_status_admin_cancelled)
                NOSHOW -> context.getString(R.string.res_status_noshow)
                RESERVED -> context.getString(R.string.res_status_reserved)
                INPROGRESS -> context.getString(R.string.res_status_in_progress)
                else -> it.displayName
            }
            // A null prefix adds nothing; a prefix of "Status: " with COMPLETED gives "Status: "
            // followed by the completed string.
            view.text = "${prefix ?: ""}$statusText"
            val color = when (status) {
                COMPLETED, RESERVED -> ContextCompat.getColor(view.context, R.color.positive_green)
                // ERROR, REJECTED and OFFLINE take their text from displayName but share the
                // cancelled statuses' red.
                USERCANCELLED, ADMINCANCELLED, ERROR, REJECTED, OFFLINE -> ContextCompat.getColor(view.context, R.color.error_red)
                NOSHOW -> ContextCompat.getColor(view.context, R.color.warning_orange)
                INPROGRESS -> ContextCompat.getColor(view.context, R.color.brand_primary)
                else -> ContextCompat.getColor(view.context, R.color.default_text)
            }
            if (!hideBullet) {
                // The bullet is a 6dp circle in the status color, placed before the text.
                view.setCompoundDrawablesWithIntrinsicBounds(drawCircle(6f, color), null, null, null)
            }
            view.setTextColor(color)
        }
    }

    @BindingAdapter(value = ["amountPayed"])
    @JvmStatic
    fun setVehicleStatus(view: TextView, reservation: Reservation?) {
        reservation?.let { res ->
            res.invoice?.let { invoice ->
                val amountDue = invoice.totalInvoiced - InvoiceRules.getTotalPaid(invoice)
                view.text = CurrencyUtil.formatAmount(if (amountDue > 0) amountDue else InvoiceRules.getTotalPaid(invoice))
            }
        }
    }

    @BindingAdapter(value = ["amountLabel"])
    @JvmStatic
    fun setAmountLabel(view: TextView, reservation: Reservation?) {
        reservation?.let { res ->
            res.invoice?.let { invoice ->
                val amountDue = invoice.totalInvoiced - InvoiceRules.getTotalPaid(invoice)
                // Uses the same due calculation as the amountPayed adapter, so the label and the
                // amount beside it agree on owed or paid.
                view.text = view.resources.getString(if (amountDue > 0) {
                    R.string.reservation_owed
                } else {
                    R.string.reservation_paid
                })
            }
        }
    }

    @BindingAdapter(value = ["quote"])
    @JvmStatic
    fun setAvailableVehicleQuote(view: TextView, result: AvailableResult?) {
        // Nothing is shown unless the result, its quote and the quote's total are all present.
        result?.let { availableResult ->
            availableResult.quote?.let { invoice ->
                invoice.totalInvoiced?.let { view.text = CurrencyUtil.formatAmount(it) }
            }
        }
    }

    /**
     * Draws an oval whose width and height both come from the dp value converted to pixels, so the
     * radius argument acts as the circle's full size.
     */
    private fun drawCircle(radius: Float, color: Int): GradientDrawable {
        val gradient = GradientDrawable()
        gradient.apply {
            shape = GradientDrawable.OVAL
            setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
            setColor(color)
            setSize(DensityUtil.systemDpToPx(radius), DensityUtil.systemDpToPx(radius))
        }
        return gradient
    }

    @BindingAdapter(value = ["handlePaste"])
    @JvmStatic
    fun handlePasteEvent(container: LinearLayout, handle: Boolean?) {
        // Spreads the pasted digits one character per PasteEditText child.
        val pasteListener = PasteEditText.OnPasteListener { content ->
            val text = content?.trim()!!.replace(Regex("[^\\d.]"), "")
            for (i in 0 until container.childCount) {
                val childView = container.getChildAt(i)
                if (childView is PasteEditText) {
                    // For text "12", lastIndex is 1, so children 0 and 1 get "1" and "2" and every
                    // later child is cleared.
                    val value = text.lastIndex
                    childView.setText(if (value >= i) text[i].toString() else "")
                }
            }
        }

        // The same listener goes on every PasteEditText, so pasting into any one box fills the
        // whole row.
        for (i in 0 until container.childCount) {
            val childView = container.getChildAt(i)
            if (childView is PasteEditText) {
                childView.setOnPasteListener(pasteListener)
            }
        }
    }

    @BindingConversion
    @JvmStatic
    fun convertBooleanToVisibility(visible: Boolean): Int {
        // False maps to GONE rather than INVISIBLE, so hidden views take no layout space.
        return if (visible) View.VISIBLE else View.GONE
    }
}
