/*
 * Wipes the app's signed-in state: SDK sessions, the chosen environment, WebView cookies and the
 * cached home reservation.
 */
package com.syletro.driverapp.storage

import com.syletro.driverapp.analytics.AppEvents
import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.LMSDK

object AppSession {

    fun clearAllSessionData() {
        // Grab the last org slug before clearing sessions
        val orgSlug: String? = LMSDK.session().sessionData?.activeOrganization
        // When no session is active, a null slug is stored.
        AppConfig.setLastSwitchOrganizationSlug(orgSlug)

        LMSDK.clearSessions()

        AppConfig.clearSelectedMultiEnvironmentOption()
        CookieUtil.clearCookies()
        AppEvents.onAppDataCleared()
        HomeStorage.clearAll()
    }
}
