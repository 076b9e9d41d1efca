/*
 * Callback through which a broker reports a card token, with an optional encrypted CVV, or a
 * failure message.
 */
package com.syletro.brokers.payments.core

interface PaymentBrokerListener {

    fun onCardTokenSuccess(token: String, encryptedCvv: String?)

    fun onCardTokenFail(details: String)

}
