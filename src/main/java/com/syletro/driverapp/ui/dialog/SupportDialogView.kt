/*
 * Builds a support panel listing contact rows from configured support entries, and shows only the
 * entries whose filter matches the given FilterContext. Each constructor inflates the same layout
 * into this view, so binding is ready before setupSupportInfo is called. setupSupportInfo clears
 * the container and then builds one row for each matching entry. Each row gets a label, a
 * description, a trailing icon and a click handler chosen by the entry's action string. The
 * optional reservation supplies the SMS body and the email subject, so messages can name a
 * reservation id when there is one.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.FilterUtil
import com.syletro.driverapp.databinding.DialogSupportBinding
import com.syletro.driverapp.databinding.ViewSupportItemBinding
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.ui.common.VectorCompat
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.Reservation

class SupportDialogView : FrameLayout {
    /**
     * Set in every constructor and attached to this view, so callers can reach the child views
     * through it straight after construction.
     */
    val binding: DialogSupportBinding

    constructor(context: Context) : super(context) {
        binding = DialogSupportBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DialogSupportBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = DialogSupportBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupSupportInfo(
        supportInfo: List<ConfigIntegrations.SupportInfo>,
        filterContext: FilterContext,
        reservation: Reservation? = null
    ) {
        // Clearing first means a repeated call replaces the rows instead of adding a second copy
        // of them.
        binding.supportItemContainer.removeAllViews()
        supportInfo.forEach { supportItem ->
            if (FilterUtil.isFilterMatch(supportItem.filter, filterContext)) {
                // Inflated without a parent; the row gets its width and height later, from the
                // layout params passed to addView.
                val itemBinding = ViewSupportItemBinding.inflate(LayoutInflater.from(context))
                itemBinding.root.apply {
                    itemBinding.supportLabel.text = supportItem.label
                    itemBinding.supportLink.text = supportItem.description
                    // Only the end slot gets a drawable, so the icon sits after the description
                    // text.
                    itemBinding.supportLink.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        VectorCompat.getDrawable(context, getLinkDrawableResId(supportItem)),
                        null
                    )

                    // Action strings other than these four leave the row without a click listener,
                    // so it shows up but does nothing when tapped.
                    when (supportItem.action) {
                        "call" -> setOnClickListener {
                            ExternalNavigation.launchTelephoneIntent(context, supportItem.data)
                        }
                        "sms" -> setOnClickListener {
                            // The body is built inside the listener, so it is made when the row is
                            // tapped, using the reservation captured at setup time.
                            ExternalNavigation.launchSmsIntent(
                                context,
                                supportItem.data,
                                generateSmsBody(reservation)
                            )
                        }
                        "email" -> setOnClickListener {
                            ExternalNavigation.launchSupportEmailIntent(
                                context,
                                supportItem.data,
                                generateEmailSubject(reservation)
                            )
                        }
                        "web" -> setOnClickListener {
                            ExternalNavigation.launchSupportUrl(context, supportItem.data)
                        }
                    }
                    // Inside apply, this is the row's root view, not the SupportDialogView, so the
                    // row is what gets added.
                    binding.supportItemContainer.addView(
                        this,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }
    }

    /**
     * An unknown or null iconClass gets the same world icon as "world".
     */
    private fun getLinkDrawableResId(supportItem: ConfigIntegrations.SupportInfo): Int {
        return when (supportItem.iconClass) {
            "chat" -> R.drawable.ic_support_info_chat
            "mail" -> R.drawable.ic_support_info_mail
            "phone" -> R.drawable.ic_support_info_phone
            "question" -> R.drawable.ic_support_info_question
            "world" -> R.drawable.ic_support_info_world
            else -> R.drawable.ic_support_info_world
        }
    }

    private fun generateEmailSubject(reservation: Reservation?): String {
        // With a reservation whose id is 42, the subject is formatted with "42"; a null
        // reservation or a null id gives the general subject.
        return if (reservation?.id != null) {
            context.getString(R.string.support_email_subject_reservation, safeReservationId(reservation))
        } else {
            context.getString(R.string.support_email_subject_general)
        }
    }

    private fun generateSmsBody(reservation: Reservation?): String {
        // Chooses between the reservation-specific and the general SMS text the same way the email
        // subject does.
        return if (reservation?.id != null) {
            context.getString(R.string.support_sms_body_reservation, safeReservationId(reservation))
        } else {
            context.getString(R.string.support_sms_body_general)

        }
    }

    /**
     * The placeholder covers a null id; both callers check the id first, so on those paths the
     * id's string form is returned.
     */
    private fun safeReservationId(reservation: Reservation) =
        reservation.id?.toString() ?: context.getString(R.string.empty_placeholder)
}
