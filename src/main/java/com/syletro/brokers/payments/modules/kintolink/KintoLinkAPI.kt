/*
 * Builds a Retrofit service for the KintoLink endpoints on top of a new OkHttp client holding the
 * config's interceptors and a Moshi converter from the shared API factory. Each call to create
 * makes a fresh client and service.
 */
package com.syletro.brokers.payments.modules.kintolink

import com.syletro.sdk.api.util.ApiMoshiFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object KintoLinkAPI {

    fun create(config: KLConfig): KLService {
        // Wrap interceptors in another client
        val clientBuilder = OkHttpClient.Builder()
        // Redirects stay unfollowed so the caller receives the redirect response itself and can
        // read its location header.
        clientBuilder.followRedirects(false)
        config.interceptors?.forEach { clientBuilder.addInterceptor(it) }
        config.networkInterceptors?.forEach { clientBuilder.addNetworkInterceptor(it) }

        // The appended slash makes the base URL end in "/", as Retrofit expects for resolving
        // relative paths. validateEagerly checks the service methods at creation time only in
        // debug mode.
        return Retrofit.Builder()
                .baseUrl(config.zuoraBaseUrl + "/")

                .client(clientBuilder.build())
                .validateEagerly(config.isDebugMode)
                .addConverterFactory(MoshiConverterFactory.create(ApiMoshiFactory.create()))
                .build()
                .create(KLService::class.java)
    }
}
