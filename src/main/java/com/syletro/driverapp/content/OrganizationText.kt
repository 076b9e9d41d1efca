/*
 * Supplies organization-specific text, URLs and icons for the driver app. Most values come from
 * the SDK config's template defaults and fall back to empty strings, empty lists or localized
 * string resources when absent. Every property re-reads the config through the private defaults
 * getter on each access, so a changed config is picked up without caching. Disclaimer helpers fill
 * placeholders from a RuleSet, and markup strings become styled text through MarkupUtil.
 */
package com.syletro.driverapp.content

import android.content.Context
import android.text.TextUtils
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.RuleSet
import timber.log.Timber

object OrganizationText {
    fun getLoginDisclaimerStyled(context: Context): CharSequence {
        val markup = context.getString(
            R.string.login_fine_print,
            context.getString(R.string.login_organization_name_possessive),
            context.getString(R.string.login_organization_privacy_url),
            context.getString(R.string.login_organization_terms_url)
        )
        return MarkupUtil.formatHtml(markup)
    }

    val customerWebviewsUrl: String
        get() {
            // A missing URL is logged but still returned as an empty string, so accountEditUrl
            // then yields just "/account".
            val result = defaults.customerWebviewsUrl ?: ""
            if (TextUtils.isEmpty(result)) Timber.e("Empty customer webview URL encountered")
            // Trailing slashes are stripped so appending paths never doubles them, e.g. "base/"
            // becomes "base" and accountEditUrl gives "base/account".
            return result.trimEnd('/')
        }
    val accountEditUrl: String
        get() = "$customerWebviewsUrl/account"

    val termsUrl: String
        get() = defaults.termsUrl ?: ""

    val privacyUrl: String
        get() = defaults.privacyUrl ?: ""

    /**
     * The config URL wins when non-empty; otherwise the bundled resource URL is used.
     */
    fun getOrgTermsUrl(context: Context): String {
        return if (termsUrl.isNotEmpty()) termsUrl else context.getString(R.string.login_organization_terms_url)
    }

    fun getOrgPrivacyUrl(context: Context): String {
        return if (privacyUrl.isNotEmpty()) privacyUrl else context.getString(R.string.login_organization_privacy_url)
    }

    val endConfirmChecklist: List<String>
        get() = defaults.endConfirmChecklist ?: emptyList()
    val endConfirmApproval: String
        get() = defaults.endConfirmApproved ?: ""
    val registrationTermsText: String
        get() = defaults.registerDriverTerms ?: ""
    val registrationPending: String
        get() = defaults.registerDriverReviewPending ?: ""

    val welcomeMessage: String
        get() = defaults.serviceWelcomeDialogMessage ?: ""

    fun getWelcomeTitle(context: Context): String {
        // Only a null title triggers the fallback, which formats the resource with the signed-in
        // user's organization name; an empty configured title is returned as is.
        return defaults.serviceWelcomeDialogTitle
            ?: context.getString(R.string.welcome_dialog_title, LMSDK.user().organization.name)
    }

    val emptyHomeInfo: String
        get() = defaults.infoPanelHomeEmpty ?: ""

    val scanInstructions: CharSequence
        get() {
            val markup = defaults.scanInstructions ?: ""
            return asMarkup(markup)
        }

    val homeBannerInfo: ConfigIntegrations.HomeBanner
        get() = defaults.homeBanner ?: ConfigIntegrations.HomeBanner()

    /**
     * Despite the name, no markup is applied; the result is the placeholder-filled plain string.
     */
    fun getCreateDisclaimerStyled(ruleSet: RuleSet): CharSequence {
        val disclaimer = ruleSet.paymentFrameworkInfo?.atCreation?.disclaimer
        val filledTemplate = replaceTemplateParams(disclaimer ?: "", ruleSet)
        return filledTemplate
    }

    fun getCancellationDisclaimerMarkup(ruleSet: RuleSet): String {
        val disclaimer = ruleSet.paymentFrameworkInfo?.atCancel?.disclaimer
        val filledTemplate = replaceTemplateParams(disclaimer ?: "", ruleSet)
        return filledTemplate
    }

    fun getGettingStartedDialogText(): CharSequence {
        return defaults.gettingStartedDialog ?: ""
    }

    /**
     * Only "clock" and "calendar" map to drawables; any other or missing value gives null.
     */
    val welcomeIcon: Int?
        get() = when (RuntimeConfig.serviceIcon) {
            "clock" -> R.drawable.ic_service_hourly
            "calendar" -> R.drawable.ic_service_weekly
            else -> null
        }

    /**
     * Configured text wins per type; the CREATE and EDIT fallbacks embed the resolved terms and
     * privacy URLs.
     */
    fun getReservationDisclaimer(reservationDisclaimerType: ReservationDisclaimerType, context: Context): String {
        return when (reservationDisclaimerType) {
            ReservationDisclaimerType.CREATE -> defaults.disclaimerCreate
                ?: context.getString(
                    R.string.reservation_create_disclaimer_text,
                    getOrgTermsUrl(context),
                    getOrgPrivacyUrl(context)
                )
            ReservationDisclaimerType.EDIT -> defaults.disclaimerEdit
                ?: context.getString(
                    R.string.reservation_edit_disclaimer_text,
                    getOrgTermsUrl(context),
                    getOrgPrivacyUrl(context)
                )
            ReservationDisclaimerType.CANCEL -> defaults.disclaimerCancel ?: context.getString(R.string.cancel_reservation_dialog_description)
        }
    }

    fun getDisclaimerText(reserveDisclaimer: String?, currentVgRules: RuleSet?): String {
        // Without rules the text starts empty, so a reservation disclaimer alone is prefixed by
        // the blank-line separator.
        var rulesDisclaimer = if (currentVgRules != null) getCreateDisclaimerStyled(currentVgRules).toString() else ""
        if (!reserveDisclaimer.isNullOrEmpty()) {
            // Two line separators leave a blank line between the parts; if the property is null,
            // the parts are joined directly.
            rulesDisclaimer += (System.getProperty("line.separator")?.let { it + System.getProperty("line.separator") } ?: "") + reserveDisclaimer
        }
        return rulesDisclaimer
    }

    private val defaults: ConfigIntegrations.Templates
        get() {
            // Missing integrations or templates yield a fresh default Templates, so callers go
            // down their fallback paths instead of failing.
            if (LMSDK.requireConfig().integrations == null || null == LMSDK.requireConfig().integrations.templates) {
                return ConfigIntegrations.Templates()
            }
            return LMSDK.requireConfig().integrations.templates.defaults
        }

    fun asMarkup(raw: String): CharSequence {
        return MarkupUtil.formatHtml(raw)
    }

    /**
     * The terms placeholder uses only the configured termsUrl, with no resource fallback, so it
     * can become empty.
     */
    private fun replaceTemplateParams(template: String, ruleSet: RuleSet): String {
        return template
            .replace("{driver_rules.timedelta_times_locked}", FormatUtil.formatRawUnits(ruleSet.lockIn))
            .replace(
                "{driver_rules.timedelta_create_grace_period}",
                FormatUtil.formatRawUnits(ruleSet.gracePeriod)
            )
            .replace("{templates.terms_url}", termsUrl)
    }
}
