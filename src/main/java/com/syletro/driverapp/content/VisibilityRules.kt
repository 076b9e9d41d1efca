/*
 * Decides whether reservation and account controls are shown by combining the signed-in user's
 * privileges from UserRules with app and runtime configuration. Every check is evaluated on each
 * call, so the results follow changes to the session and the configuration.
 */
package com.syletro.driverapp.content

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.rules.UserRules
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.constants.KnownPrivilege

/**
 * Objects that define how elements in app api's should be displayed based on various rules
 */
object VisibilityRules {

    /**
     * Without an SDK session no privileges are checked and only the anonymous-search setting
     * decides; with a session, both availability read and reservation create are required.
     */
    fun canShowNewReservationFlow(): Boolean =
        if (!LMSDK.hasSession()) AppConfig.isAnonymousSearchEnabled()
        else UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_AVAILABILITY_READ) &&
                UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_CREATE)

    fun canShowStartButton(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_START)

    fun canShowEndButton(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_END)

    fun canShowCancelButton(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_CANCEL)

    /**
     * Any one of update-times, update-user or cancel is enough to show the edit entry point.
     */
    fun canShowEditButton(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_UPDATE_TIMES) ||
                UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_UPDATE_USER) ||
                UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_CANCEL)

    fun canShowEditTimesButton(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_UPDATE_TIMES)

    fun canShowEditTimes(): Boolean =
        UserRules.hasPrivilege(privilege = KnownPrivilege.RESERVATION_UPDATE_TIMES)

    fun canShowEditQuotes() = RuntimeConfig.arePricingFeaturesEnabled()

    /**
     * Requires the account read privilege and enabled pricing features together.
     */
    fun canShowAccountWallet() =
        UserRules.hasPrivilege(privilege = KnownPrivilege.ACCOUNT_READ) &&
                RuntimeConfig.arePricingFeaturesEnabled()

    /**
     * When no telemetry display config is present, both fuel flags default to shown.
     */
    fun showFuelInProgress() = RuntimeConfig.telemetryDisplay?.fuelInProgress ?: true

    fun showFuelAmount() = RuntimeConfig.telemetryDisplay?.fuelAmount ?: true
}
