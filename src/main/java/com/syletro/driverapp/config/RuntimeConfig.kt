/*
 * Read-only view over the configuration and session held by the SDK. Most getters go through
 * requireConfig, so they should be read only once isConfigReady is true. Missing optional sections
 * fall back to empty lists, false, or true in the postal-code case.
 */
package com.syletro.driverapp.config

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.qualifications.Step

import timber.log.Timber

/**
 * Accesses items from the runtime configuration.
 */
object RuntimeConfig {
    /**
     * Checks only that a session exists; this is the guard to test before the requireConfig-based
     * getters below.
     */
    val isConfigReady: Boolean
        get() = LMSDK.hasSession()

    val supportInfo: List<ConfigIntegrations.SupportInfo>
        get() = LMSDK.requireConfig().integrations.support

    val accountLinks
        get() = LMSDK.requireConfig().integrations.accountLinks

    val accountCards: List<ConfigIntegrations.Card>
        get() = LMSDK.requireConfig().integrations.cards ?: emptyList()

    /**
     * When integrations or payments is absent the postal code is treated as required, so the
     * stricter form wins.
     */
    val isPaymentPostalCodeRequired: Boolean
        get() = LMSDK.requireConfig().integrations?.payments?.requiresPostalCode ?: true

    val telemetryDisplay: ConfigIntegrations.TelemetryDisplay?
        get() = clientRules?.telemetryDisplay

    val serviceIcon: String?
        get() = clientRules?.serviceIconClass

    fun arePricingFeaturesEnabled(user: User = LMSDK.user()): Boolean {
        return LMSDK.requireConfig().core.pricing.enabled && user.isCustomer
    }

    /**
     * Matches the literal method name "card"; a missing allowed-methods list means cards are not
     * supported.
     */
    fun isPaymentCardSupported() =
        LMSDK.requireConfig().core.payment.paymentMethodsAllowed?.contains("card") ?: false

    fun canAssignUber(): Boolean {
        val brokers = LMSDK.session().sessionData.organizationConfig.core.reservation.brokers
        // A missing broker config or missing UBR entry yields false rather than an error.
        return brokers?.UBR?.canAssign ?: false
    }
    //hasVgRules is true either with a driver session or guest session
    fun hasVgRules() =
        if (LMSDK.hasSession())
            LMSDK.session().sessionData.rules?.isNotEmpty() ?: false
        else
            LMSDK.session().anonymousSessionData?.rules?.isNotEmpty() ?: false


    /**
     * Unlike hasVgRules this reads only the driver session data and has no anonymous fallback.
     */
    fun requireVgRules(): List<RuleSet> = LMSDK.session().sessionData.rules

    fun allowBasicInfoEdit(step: Step?): Boolean {
        if (step == null) { Timber.w("Basic info step object is null. Can't get step option for allowing edit.") }
        // The app-level force flag overrides the step option, so a null step still allows editing
        // when that flag is set.
        return (AppConfig.forceBasicInfoEdit() || (step?.options?.scanEditable==true))
    }

    private val clientRules: ConfigIntegrations.ClientRules?
        get() = LMSDK.requireConfig().integrations.clientRules
}
