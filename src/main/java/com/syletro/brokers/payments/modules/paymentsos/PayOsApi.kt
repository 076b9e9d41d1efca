/*
 * Builds Retrofit PayOsService clients for the PaymentsOS API. createFromBroker maps broker keys
 * into a PayOsConfig and passes it to create. create builds an OkHttp client whose interceptor
 * sets the key, environment and API version headers on every request, then wraps that client in
 * Retrofit with a Moshi converter. Each call builds a new client.
 */
package com.syletro.brokers.payments.modules.paymentsos

import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object PayOsApi {
    private const val BASE_URL = "https://api.paymentsos.com"
    private const val API_VERSION = "1.3.0"

    fun createFromBroker(map: Map<String, String>): PayOsService {
        val userAgent =
            "DNA-Android/${AppConfig.getRawVersion()} (appid=${AppConfig.getAppId()})"
        val config = PayOsConfig(
            System.getProperty("lmapi.url")?.let { java.net.URI(it).resolve("/paymentsos").toString() } ?: BASE_URL,
            userAgent,
            map["public-key"] ?: "",
            map["x-payments-os-env"] ?: ""
        )
        return create(config)
    }

    fun create(config: PayOsConfig): PayOsService {
        val okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder().apply {
                        header("public-key", config.publicKey)
                        header("x-payments-os-env", config.payOsEnv)
                        header("api-version", API_VERSION)
                    }.build()

                    return chain.proceed(request)
                }
            })
            if (AppConfig.isDebugMode()) {
                addInterceptor(OkHttpProfilerInterceptor())
            }
        }

        val retrofit = Retrofit.Builder().apply {
            // Retrofit rejects a base URL that has a path, such as /paymentsos, unless it ends in
            // a slash.
            baseUrl("${config.baseUrl}/")
            client(okHttpClient.build())
            addConverterFactory(MoshiConverterFactory.create(ApiMoshiFactory.create()))
        }.build()

        return retrofit.create(PayOsService::class.java)
    }
}
