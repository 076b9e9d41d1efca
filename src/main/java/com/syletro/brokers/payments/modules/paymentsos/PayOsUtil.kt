package com.syletro.brokers.payments.modules.paymentsos

import com.syletro.brokers.payments.models.CardInfo
import com.syletro.brokers.payments.modules.paymentsos.model.Address
import com.syletro.brokers.payments.modules.paymentsos.model.TokenCreate

// Convenience wrapper for Stripe Widget token body
fun createTokenBodyFromStripeWidget(card: CardInfo) = TokenCreate().apply {
    // Only the zip code is set on the billing address.
    tokenType = "credit_card"
    cardNumber = card.number
    // The month is zero-padded to two digits and the year kept as given: month 3, year 2027 gives
    // "03-2027".
    expirationDate = formatExpirationFromStripeWidget(card)
    cvv = card.cvc
    holderName = card.name
    billingAddress = Address().apply {
        zipCode = card.addressZip
    }
}

// Convenience wrapper for Stripe Widget, formats expiration date
fun formatExpirationFromStripeWidget(card: CardInfo) =
    "${String.format("%02d", card.expMonth)}-${card.expYear}"
