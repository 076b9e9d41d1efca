/*
 * Persists the SDK's signed-in and anonymous session objects as JSON strings in the app's shared
 * preferences, using one Moshi adapter per type. Each save and its matching load use the same
 * adapter, so stored strings follow whatever format ApiMoshiFactory configures.
 */
package com.syletro.driverapp.storage

import android.content.Context

import com.syletro.sdk.api.AnonymousSessionData
import com.syletro.sdk.api.SessionData
import com.syletro.sdk.api.SessionStorage
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.squareup.moshi.JsonAdapter

/**
 * Storage helper for storing SDK data
 */
class AppSdkStorage(val context: Context) : SessionStorage {

    private val adapter = ApiMoshiFactory.create().adapter(SessionData::class.java)
    private val anonAdapter = ApiMoshiFactory.create().adapter(AnonymousSessionData::class.java)

    /**
     * Only the signed-in session key is checked here, not the anonymous one.
     */
    override fun hasSavedData(): Boolean {
        return Preferences.getDefault(context).contains(PreferenceKeys.SESSION_DATA)
    }

    override fun saveData(sessionData: SessionData) {
        val string = adapter.toJson(sessionData)
        Preferences.getDefault(context).edit()
            .putString(PreferenceKeys.SESSION_DATA, string)
            .apply()
    }

    override fun saveAnonymousData(anonymousSessionData: AnonymousSessionData) {
        val string = anonAdapter.toJson(anonymousSessionData)
        Preferences.getDefault(context).edit()
            .putString(PreferenceKeys.ANONYMOUS_SESSION_DATA, string)
            .apply()
    }

    override fun loadData(): SessionData {
        val string = Preferences.getDefault(context).getString(PreferenceKeys.SESSION_DATA, null)
        // Both a missing key and a JSON value that parses to null end in a NullPointerException
        // from the !! operators, so call hasSavedData first.
        return adapter.fromJson(string!!)!!
    }

    override fun loadAnonymousData(): AnonymousSessionData {
        val string = Preferences.getDefault(context).getString(PreferenceKeys.ANONYMOUS_SESSION_DATA, null)
        return anonAdapter.fromJson(string!!)!!
    }

    override fun clearData() {
        Preferences.getDefault(context).edit()
            .remove(PreferenceKeys.SESSION_DATA)
            .apply()
    }
}
