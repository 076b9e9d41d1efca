/*
 * Copies an account's broker key entries into a plain map; a repeated key keeps its last value.
 */
package com.syletro.brokers.payments.core

import com.syletro.sdk.api.model.broker.AccountBrokerKeys

fun accountBrokerKeysToMap(accountBrokerKeys: AccountBrokerKeys) : Map<String,String> {
    val map = mutableMapOf<String,String>()

    for (kvp in accountBrokerKeys.brokerKeys) {
        map[kvp.key] = kvp.value
    }
    return map
}
