/*
 * Lists, adds, deletes and sets as default the payment methods of the current SDK user. Each call
 * enqueues one SDK request and passes its outcome to the caller's listener, with failures reported
 * as the SDK error's message. Adding a card hands the whole multi-step flow to CardCreator for the
 * logged-in user, and that flow formats its own error text.
 */
package com.syletro.brokers.payments.core

import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.interfaces.AsyncMethodListListener
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.payments.PaymentMethod

object PaymentMethodRepository {
    fun getList(listener: AsyncMethodListListener) {
        LMSDK.api().getPaymentMethodList(LMSDK.user().accountId)
            .enqueue(object : LMDataCallback<List<PaymentMethod>>() {
                override fun onSuccess(cards: List<PaymentMethod>, meta: Meta) {
                    // The list is passed on as received, with no filtering or sorting.
                    listener.onSuccess(cards)
                }

                override fun onError(error: LMCallError) {
                    listener.onError(error.message)
                }
            })
    }

    fun createCard(cardToSave: CardInfo, listener: AsyncActionListener) {
        // The anonymous listener only forwards both outcomes to the caller's listener.
        CardCreator(LMSDK.user(), cardToSave, object : AsyncActionListener {
            override fun onSuccess() {
                listener.onSuccess()
            }

            override fun onError(details: String) {
                listener.onError(details)
            }
        }).beginAsyncAction()
    }

    fun delete(paymentMethod: PaymentMethod, listener: AsyncActionListener) {
        LMSDK.api().deletePaymentMethod(paymentMethod.id)
            .enqueue(object : LMEmptyCallback() {
                // A successful delete has no response body, so only the success signal is
                // forwarded.
                override fun onSuccessNoContent(meta: Meta) {
                    listener.onSuccess()
                }

                override fun onError(error: LMCallError) {
                    listener.onError(error.message)
                }
            })
    }

    fun setDefault(paymentMethod: PaymentMethod, listener: AsyncActionListener) {
        // The update body is a new PaymentMethod with only isDefault set to true; no other field
        // of the existing method is copied into it.
        val updateMethod = PaymentMethod().apply {
            isDefault = true
        }
        LMSDK.api().updatePaymentMethod(paymentMethod.id, updateMethod)
            .enqueue(object : LMDataCallback<PaymentMethod>() {
                override fun onSuccess(updated: PaymentMethod, meta: Meta) {
                    listener.onSuccess()
                }

                override fun onError(error: LMCallError) {
                    listener.onError(error.message)
                }
            })
    }
}
