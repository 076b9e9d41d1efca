/*
 * Carries the endpoint, user agent, key and environment built by PayOsApi.createFromBroker.
 */
package com.syletro.brokers.payments.modules.paymentsos

data class PayOsConfig(
    val baseUrl: String,
    val userAgent: String,
    val publicKey: String,
    val payOsEnv: String
)
