/*
 * Tokenizes a card through a KintoLink hosted form. Page settings are read from the account broker
 * keys, and KintoLinkUtils RSA-encrypts the card number, CVC and expiry. A service from
 * KintoLinkAPI, pointed at the host of zuora_url, then posts the form asynchronously. The result
 * comes back in the location header of the unfollowed redirect. Each path ends in one listener
 * call: a failure message or the refId as token.
 */
package com.syletro.brokers.payments.modules.kintolink

import android.net.Uri
import android.text.TextUtils
import com.syletro.brokers.payments.core.PaymentBrokerListener
import com.syletro.brokers.payments.core.accountBrokerKeysToMap
import com.syletro.brokers.payments.interfaces.PaymentBroker
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.api.model.broker.AccountBrokerKeys
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class KintoLinkBroker : PaymentBroker {
    override fun getBrokerKey(): String = BROKER_KEY

    override fun createCardToken(card: CardInfo, accountBrokerKeys: AccountBrokerKeys, listener: PaymentBrokerListener) {
        val keys = accountBrokerKeysToMap(accountBrokerKeys)
        // TODO: This will break in the year 2100
        val fullYear = "20" + card.expYear.toString()
        val klType = KintoLinkUtils.stripeBrandToKLType(card.brand)
        if (TextUtils.isEmpty(klType)) {
            Timber.w("Unknown KintoLink card type for Stripe brand: ${card.brand}")
        }

        // Encryption failures are reported through the listener.
        val publicKey = keys["key"] ?: ""
        // Any exception thrown during encryption is reported to the listener, and the method
        // returns before any network call is made.
        val encryptedValues = try {
            KintoLinkUtils.buildEncryptedValues(
                publicKey,
                card.number,
                card.cvc,
                card.expMonth.toString(),
                fullYear)
        } catch (e: Exception) {
            listener.onCardTokenFail("Error encrypting card details: ${e.message}")
            return
        }

        val zuoraUrl = keys["zuora_url"]
        // Without zuora_url there is no host to post to, so the request is never made.
        if (zuoraUrl.isNullOrEmpty()) {
            listener.onCardTokenFail("Error creating intermediate card token: Missing zuora_url.")
            return
        }
        val zuoraUri = Uri.parse(zuoraUrl)
        // Only the host of zuora_url is kept, always with https. Its path is passed to the call
        // separately, with the leading slash trimmed.
        val api = KintoLinkAPI.create(AppConfig.getKintoLinkConfig("https://${zuoraUri.host}"))
        val path = zuoraUri.path
        api.createCardToken(
                path?.trimStart('/'),
                "http://localhost:8080",
                "submitPage",

                keys["page_id"],
                keys["tenant_id"],
                keys["token"],
                keys["signature"],

                "iframe",
                keys["key"],
                card.cvc,
                card.name,
                card.addressZip,
                klType,
                "#field_creditCardNumber#field_cardSecurityCode#field_creditCardExpirationMonth#field_creditCardExpirationYear",
                encryptedValues
        ).enqueue(object : Callback<ResponseBody> {
            // The client does not follow redirects, so the answer is read from the location header
            // whatever the status code is.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val locationStr = response.headers()["location"]
                if (locationStr == null) {
                    listener.onCardTokenFail("Error creating card token: Missing location header.")
                    return
                }

                val location = Uri.parse(locationStr)
                val success = location.getQueryParameter("success") ?: ""
                val errorMessage = location.getQueryParameter("errorMessage") ?: "Missing errorMessage"

                // Only an exact "false" counts as failure. A location ending in
                // "?success=false&errorMessage=Declined" reports "Declined", while a missing
                // success value falls through to the refId check.
                if (success == "false") {
                    listener.onCardTokenFail(errorMessage)
                    return
                }

                // The refId query parameter is the token handed to the listener, and an absent or
                // empty one is treated as a failure.
                val refId = location.getQueryParameter("refId") ?: ""
                if (TextUtils.isEmpty(refId)) {
                    listener.onCardTokenFail("Error creating card token: Missing refId.")
                    return
                }
                listener.onCardTokenSuccess(refId, null)
            }

            // Transport failures, such as an unreachable host, end here with the throwable's
            // message.
            override fun onFailure(call: Call<ResponseBody>, cause: Throwable) {
                listener.onCardTokenFail("Error creating card token: ${cause.message}")
            }
        })
    }

    companion object {
        /**
         * Value returned by getBrokerKey to identify this broker.
         */
        private const val BROKER_KEY = "KLK"
    }
}
