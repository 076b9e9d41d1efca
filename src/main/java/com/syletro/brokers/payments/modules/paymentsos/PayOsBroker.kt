/*
 * Tokenizes a card through PaymentsOS for the broker keyed PYU. createCardToken builds a fresh
 * service from the account keys and posts the body from createTokenBodyFromStripeWidget. It then
 * turns the asynchronous Retrofit result into exactly one listener callback, either success or
 * failure.
 */
package com.syletro.brokers.payments.modules.paymentsos

import com.syletro.brokers.payments.core.PaymentBrokerListener
import com.syletro.brokers.payments.core.accountBrokerKeysToMap
import com.syletro.brokers.payments.interfaces.PaymentBroker
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.brokers.payments.modules.paymentsos.model.TokenCreateResult
import com.syletro.sdk.api.model.broker.AccountBrokerKeys
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayOsBroker : PaymentBroker {
    override fun getBrokerKey(): String {
        return "PYU"
    }

    override fun createCardToken(
        card: CardInfo,
        accountBrokerKeys: AccountBrokerKeys,
        listener: PaymentBrokerListener
    ) {
        PayOsApi.createFromBroker(accountBrokerKeysToMap(accountBrokerKeys))
            .createToken(createTokenBodyFromStripeWidget(card))
            .enqueue(object : Callback<TokenCreateResult> {
                override fun onResponse(
                    call: Call<TokenCreateResult?>,
                    response: Response<TokenCreateResult?>
                ) {
                    // Non-2xx statuses fail without reading the body.
                    if (!response.isSuccessful) {
                        listener.onCardTokenFail("There was an error creating the card token.")
                        return
                    }
                    if (response.body() != null) {
                        val result = response.body()
                        // Only the states valid and created pass; a null state or any other value,
                        // such as failed, fails the token.
                        if (result!!.state != "valid" && result.state != "created") {
                            listener.onCardTokenFail("Card token result was not valid.")
                            return
                        }
                        // A missing token or encrypted CVV is reported as an empty string rather
                        // than null.
                        listener.onCardTokenSuccess(
                            result.token ?: "",
                            result.encryptedCvv ?: ""
                        )
                        return
                    }
                    // A successful response with no body still reports success, with both values
                    // empty.
                    listener.onCardTokenSuccess("", "")
                }

                override fun onFailure(call: Call<TokenCreateResult?>, t: Throwable) {
                    // Network and body-conversion errors land here, and the throwable's message is
                    // dropped.
                    listener.onCardTokenFail("Failure creating card token.")
                }
            })
    }
}
