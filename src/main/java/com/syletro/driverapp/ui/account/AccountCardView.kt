/*
 * Shows one account card. Each constructor inflates the card layout into this frame and keeps its
 * binding. populateCardConfig then copies a card config's texts into it, maps the header and
 * footer icon class strings to drawables through classToIconRes, and hides the description when it
 * has no text.
 */
package com.syletro.driverapp.ui.account

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.ViewAccountCardBinding
import com.syletro.sdk.api.model.ConfigIntegrations

/**
 * Card with a header (icon, title and optional description) and a footer
 * (icon, title and link label), filled from a [ConfigIntegrations.Card].
 */
class AccountCardView : FrameLayout {

    /**
     * Every constructor assigns this, since a val must be set on each construction path; inflation
     * attaches the layout to this view.
     */
    val binding: ViewAccountCardBinding

    constructor(context: Context) : super(context) {
        binding = ViewAccountCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewAccountCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ViewAccountCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewAccountCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun populateCardConfig(card: ConfigIntegrations.Card) {
        binding.headerIcon.setImageResource(classToIconRes(card.headerIconClass))
        binding.headerTitle.text = card.headerTitle

        // isEmpty is true for both null and an empty string; VISIBLE is set explicitly so that a
        // card filled again after an empty description shows the text.
        if (TextUtils.isEmpty(card.headerDescription)) {
            binding.headerDescription.visibility = View.GONE
        } else {
            binding.headerDescription.text = card.headerDescription
            binding.headerDescription.visibility = View.VISIBLE
        }

        binding.footerIcon.setImageResource(classToIconRes(card.footerIconClass))
        binding.footerTitle.text = card.footerTitle
        binding.footerLink.text = card.footerLinkLabel
    }

    /**
     * "credits" and "payment" share the credit card icon, and any unmatched value, such as
     * "invoice", falls back to the document icon.
     */
    @DrawableRes
    fun classToIconRes(iconClass: String) = when (iconClass) {
        "download" -> R.drawable.ic_account_download
        "wallet" -> R.drawable.ic_account_balance_wallet
        "credits" -> R.drawable.ic_account_credit_card
        "payment" -> R.drawable.ic_account_credit_card
        else -> R.drawable.ic_account_document_v3
    }
}
