/*
 * Tokenizes a card through the Stripe Android SDK for the broker keyed STP. createCardToken reads
 * the public key from the account keys, creates a Stripe instance on the application and forwards
 * the token result to the listener.
 */
package com.syletro.brokers.payments.modules.stripe

import com.syletro.brokers.payments.core.PaymentBrokerListener
import com.syletro.brokers.payments.core.accountBrokerKeysToMap
import com.syletro.brokers.payments.interfaces.PaymentBroker
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.brokers.payments.models.toCardParams
import com.syletro.driverapp.LMDriverApplication
import com.syletro.sdk.api.model.broker.AccountBrokerKeys
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Token

class StripeBroker : PaymentBroker {
    override fun getBrokerKey(): String {
        return "STP"
    }

    override fun createCardToken(
        cardInfo: CardInfo,
        accountBrokerKeys: AccountBrokerKeys,
        listener: PaymentBrokerListener
    ) {
        // This key uses an underscore, unlike the public-key entry PayOsApi reads.
        val publicKey = accountBrokerKeysToMap(accountBrokerKeys)["public_key"]
        // Without a key the listener fails synchronously, before any network call.
        if (publicKey == null) {
            listener.onCardTokenFail("Error creating card token: Missing expected 'public_key'")
            return
        }
        Stripe(LMDriverApplication.getInstance(), publicKey)
            .createCardToken(cardInfo.toCardParams(), null, null,
                object : ApiResultCallback<Token> {
                    override fun onSuccess(result: Token) {
                        // Only the token id is sent; the second value stays null.
                        listener.onCardTokenSuccess(result.id, null)
                    }

                    override fun onError(e: Exception) {
                        listener.onCardTokenFail("Error creating card token: " + e.message)
                    }
                })
    }
}
