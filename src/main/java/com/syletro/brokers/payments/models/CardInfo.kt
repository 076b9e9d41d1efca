/*
 * Holds raw card details as entered, including the card brand type from the Stripe library, for
 * payment brokers to tokenize.
 */
package com.syletro.brokers.payments.models

import com.stripe.android.model.CardBrand

data class CardInfo(
        val number: String,
        val cvc: String,
        val expMonth: Int,
        val expYear: Int,
        val name: String,
        val addressZip: String,
        val brand: CardBrand
)
