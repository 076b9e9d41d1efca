/*
 * Adds a card as a payment method in three asynchronous steps chained through callbacks. It
 * fetches the account's default broker keys, has the PaymentBroker registered for that broker slug
 * tokenize the card, then sends the token, plus an encrypted CVV when the broker returns one, to
 * createPaymentMethod as the default method. beginAsyncAction is the entry point and first
 * requires an SDK session. Any failure ends the chain with a listener.onError message, and only a
 * successful createPaymentMethod reports onSuccess.
 */
package com.syletro.brokers.payments.core

import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.interfaces.PaymentBroker
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.driverapp.content.ErrorText
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.broker.AccountBrokerKeys
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.payments.Options
import com.syletro.sdk.api.model.payments.PaymentCreate
import com.syletro.sdk.api.model.payments.PaymentMethod

class CardCreator(
   val user: User,
   val card: CardInfo,
   val listener: AsyncActionListener
) {
    fun beginAsyncAction() {
        if (!LMSDK.hasSession()) {
            listener.onError("No user session.")
            return
        }

        loadAccountAndContinue()
    }

    private fun loadAccountAndContinue() {
        LMSDK.api().getAccountDefaultBrokerKeys(user.accountId)
                .enqueue(object : LMDataCallback<AccountBrokerKeys>() {
                    override fun onSuccess(accountBrokerKeys: AccountBrokerKeys, meta: Meta) {
                        // requireBrokerForAccount throws when no broker is registered, so this
                        // check guards it; an unknown slug is named in the error.
                        if (PaymentBrokerRegistry.hasBrokerForAccount(accountBrokerKeys)) {
                            val broker = PaymentBrokerRegistry.requireBrokerForAccount(accountBrokerKeys)
                            createTokenizedCardAndContinue(broker, accountBrokerKeys)
                        } else {
                            listener.onError("Unsupported payment broker (${accountBrokerKeys.brokerSlug}).")
                        }
                    }

                    override fun onError(error: LMCallError) {
                        listener.onError("Error loading account: ${error.message}")
                    }
                })
    }

    private fun createTokenizedCardAndContinue(broker: PaymentBroker, accountBrokerKeys: AccountBrokerKeys) {
        broker.createCardToken(card, accountBrokerKeys, object : PaymentBrokerListener {
            // The broker's result moves on to the final step; encryptedCvv may be null.
            override fun onCardTokenSuccess(token: String, encryptedCvv: String?) {
                addCardAndFinish(token, encryptedCvv)
            }

            override fun onCardTokenFail(details: String) {
                listener.onError(details)
            }
        })
    }

    private fun addCardAndFinish(token: String, encryptedCvv: String? = null, isDefault: Boolean = true) {
        // The account ID is checked only here, after the card has already been tokenized.
        val accountId = user.accountId ?: run {
            listener.onError("Account ID is missing. Please contact support.")
            return
        }

        val paymentCreate = PaymentCreate().apply {
            this.token = token
            this.isDefault = isDefault
            this.accountId = accountId
            // Options is set only when a CVV came back; otherwise it is left as it was.
            encryptedCvv?.let { cvv ->
                this.options = Options().apply {
                    this.encryptedCvv = cvv
                }
            }

        }

        LMSDK.api().createPaymentMethod(paymentCreate)
                .enqueue(object : LMDataCallback<PaymentMethod>() {
                    override fun onSuccess(paymentMethod: PaymentMethod, meta: Meta) {
                        listener.onSuccess()
                    }

                    override fun onError(error: LMCallError) {
                        // Errors from this call are formatted by ErrorText.allErrorsAsString, not
                        // taken from error.message as in the earlier step.
                        listener.onError(ErrorText.allErrorsAsString(error))
                    }
                })
    }
}
