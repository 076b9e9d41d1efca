/*
 * A process-wide map from broker key to PaymentBroker; registering the same key again replaces the
 * earlier broker. Lookups use the account's brokerSlug, which must equal a registered getBrokerKey
 * value. requireBrokerForAccount throws on a miss, so call hasBrokerForAccount first.
 */
package com.syletro.brokers.payments.core

import com.syletro.brokers.payments.interfaces.PaymentBroker
import com.syletro.sdk.api.model.broker.AccountBrokerKeys

object PaymentBrokerRegistry {
    private val registry = mutableMapOf<String, PaymentBroker>()

    fun registerBroker(paymentBroker: PaymentBroker) {
        registry[paymentBroker.getBrokerKey()] = paymentBroker
    }

    fun hasBrokerForAccount(accountBrokerKeys: AccountBrokerKeys): Boolean {
        return registry.containsKey(accountBrokerKeys.brokerSlug)
    }

    fun requireBrokerForAccount(accountBrokerKeys: AccountBrokerKeys): PaymentBroker {
        return registry[accountBrokerKeys.brokerSlug]!!
    }
}
