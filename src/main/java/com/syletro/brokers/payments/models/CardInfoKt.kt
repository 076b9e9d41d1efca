/*
 * Converts card details into Stripe card parameters, passing on only number, expiry, CVC and name,
 * so the address zip and brand are not carried over.
 */
@file:JvmName("CardInfoKt")

package com.syletro.brokers.payments.models

import com.stripe.android.model.CardParams

fun CardInfo.toCardParams(): CardParams {
    return CardParams(
            number = number,
            expMonth = expMonth,
            expYear = expYear,
            cvc = cvc,
            name = name)
}
