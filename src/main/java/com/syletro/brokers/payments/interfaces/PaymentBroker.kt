/*
 * Contract for a payment provider. It identifies itself by a key string and turns card details
 * plus account broker keys into a card token, reporting the outcome later through the given
 * listener.
 */
package com.syletro.brokers.payments.interfaces

import com.syletro.brokers.payments.core.PaymentBrokerListener
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.sdk.api.model.broker.AccountBrokerKeys

interface PaymentBroker {
    fun getBrokerKey(): String

    fun createCardToken(card: CardInfo,
                        accountBrokerKeys: AccountBrokerKeys,
                        listener: PaymentBrokerListener)
}
