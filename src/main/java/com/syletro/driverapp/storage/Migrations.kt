/*
 * Compares the stored schema version with CURRENT_SCHEMA and, when the stored one is lower, wipes
 * all app preferences, cookies and SDK module sessions, then records the current version so the
 * wipe does not repeat.
 */
package com.syletro.driverapp.storage

import android.content.Context
import android.content.SharedPreferences

import com.syletro.driverapp.analytics.AppEvents
import com.syletro.sdk.LMSDK

object Migrations {

    val CURRENT_SCHEMA = 22

    fun migrate(context: Context) {
        val prefs = Preferences.getDefault(context)
        // A fresh install has no stored version and reads as 0, so it is wiped too.
        val lastSchema = prefs.getInt(PreferenceKeys.SCHEMA_VERSION, 0)

        if (lastSchema < CURRENT_SCHEMA) {
            clearAndMarkAsCurrentSchema(prefs)
        }
    }

    private fun clearAndMarkAsCurrentSchema(prefs: SharedPreferences) {
        val editor = prefs.edit()
        // Clear all data
        editor.clear()

        CookieUtil.clearCookies()

        LMSDK.clearModuleSessions()

        // Store current schema
        editor.putInt(PreferenceKeys.SCHEMA_VERSION, CURRENT_SCHEMA)
        editor.apply()

        AppEvents.onMigrationsClear()
    }
}
