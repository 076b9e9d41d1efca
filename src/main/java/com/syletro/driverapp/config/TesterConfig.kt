/*
 * Holds tester toggles in memory for the life of the process. Each toggle flips its flag and
 * returns a label for display. Turning the upcoming-UX flag also writes it to
 * PreferencesNgaConfig, so that one outlasts a restart.
 */
package com.syletro.driverapp.config

import android.content.Context

import com.syletro.driverapp.R

object TesterConfig {
    /**
     * Any non-null value counts as set; only the value generic_fail makes isVehicleAuthFailSet
     * true.
     */
    var mockVehicleAuthParam: String? = null
    private const val VEHICLE_AUTH_MOCK_FAIL = "generic_fail"
    private val isVehicleAuthSet get() = mockVehicleAuthParam != null
    val isVehicleAuthFailSet get() = mockVehicleAuthParam == VEHICLE_AUTH_MOCK_FAIL
    var locationPlaceholder = false
    var enableCarDetails = false

    var showUpcomingUx = false

    fun toggleVehicleAuthFail(context: Context?): String {
        // Without a context nothing is toggled and an empty label is returned.
        context ?: return ""
        // Clears any mock value, not just the fail one, so calling this twice returns to the unset
        // state.
        if (isVehicleAuthSet) {
            mockVehicleAuthParam = null
            return context.getString(R.string.toggles_mock_vehicle)
        }
        mockVehicleAuthParam = VEHICLE_AUTH_MOCK_FAIL
        return context.getString(R.string.toggles_mock_vehicle_param) + mockVehicleAuthParam
    }

    fun toggleLocationPlaceholder(context: Context?): String {
        context ?: return ""
        locationPlaceholder = !locationPlaceholder
        return context.getString(R.string.toggles_loc_placeholder) + locationPlaceholder.toString()
    }

    fun toggleCarDetails(context: Context?): String {
        context ?: return ""
        enableCarDetails = !enableCarDetails
        return context.getString(R.string.toggles_car_details) + enableCarDetails.toString()
    }

    fun toggleUpcomingUx(context: Context): String {
        showUpcomingUx = !showUpcomingUx
        // Mirrors the flag into preferences, where setupPreferencesNgaOnDestroy may later reset
        // it.
        PreferencesNgaConfig.ngaEnabledTroughTesterConfig = showUpcomingUx
        return if (showUpcomingUx)
            context.getString(R.string.toggles_new_ux_enabled)
        else
            context.getString(R.string.toggles_new_ux_disabled)
    }
}
