/*
 * Reads boolean feature flags from Firebase Remote Config by key. Each call returns the currently
 * activated value, and RemoteConfigUtil.refreshParameters fetches and activates newer values.
 */
package com.syletro.driverapp.storage

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigParam {
    private val RELEASE_GEN2_UX = "release_gen2_ux"
    private val ALLOW_ANON_ENTRY = "allow_anon_entry"
    private val ALLOW_ANON_SEARCH = "allow_anon_search"

    // Flag to toggle upgrade store UI prompts
    private val SHOW_UPGRADE_UI_KEY = "show_store_upgrade_ui"

    /**
     * getBoolean returns false when the key has neither an activated nor a default value.
     */
    fun releaseGen2Ux(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(RELEASE_GEN2_UX)
    }

    fun allowAnonymousEntry(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(ALLOW_ANON_ENTRY)
    }

    fun allowAnonymousSearch(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(ALLOW_ANON_SEARCH)
    }

    fun showStoreUpgradeUi(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(SHOW_UPGRADE_UI_KEY)
    }
}
