/*
 * Callback for an asynchronous action that ends either in plain success or in failure with a
 * message.
 */
package com.syletro.brokers.payments.interfaces

interface AsyncActionListener {
    fun onSuccess()

    fun onError(details: String)
}
