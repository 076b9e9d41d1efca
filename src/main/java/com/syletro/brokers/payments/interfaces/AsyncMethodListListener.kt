/*
 * Callback for an asynchronous fetch that delivers a list of payment methods on success, or an
 * error message on failure.
 */
package com.syletro.brokers.payments.interfaces

import com.syletro.sdk.api.model.payments.PaymentMethod

interface AsyncMethodListListener {
    fun onSuccess(paymentMethods: List<PaymentMethod>)

    fun onError(details: String)
}
