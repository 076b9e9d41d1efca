/*
 * Tracks which organizations have already seen the welcome dialog, storing their id slugs as one
 * semicolon-joined string in preferences. shouldShowWelcomeMessage checks the current
 * organization's slug against that set, and saveWelcomeMessageShown adds it.
 */
package com.syletro.driverapp.storage

import android.content.Context

import com.syletro.sdk.LMSDK

object WelcomeDialogUtil {

    fun shouldShowWelcomeMessage(context: Context): Boolean {
        val prefs = Preferences.getDefault(context)
        val shownValues = prefs.getString(PreferenceKeys.WELCOME_DIALOG_SHOWN, null)
        val shownSet = decodeSet(shownValues)

        return !shownSet.contains(getCurrentServiceId())
    }

    fun saveWelcomeMessageShown(context: Context) {
        val prefs = Preferences.getDefault(context)
        val shownValues = prefs.getString(PreferenceKeys.WELCOME_DIALOG_SHOWN, null)
        val shownSet = decodeSet(shownValues).also {
            it.add(getCurrentServiceId()) // Add current org
        }
        prefs.edit()
            .putString(PreferenceKeys.WELCOME_DIALOG_SHOWN, encodeSet(shownSet))
            .apply()
    }

    private fun getCurrentServiceId(): String {
        return LMSDK.user().organization.idSlug
    }

    /**
     * A null value gives an empty set; otherwise the string is split on the separator, so "a;b"
     * becomes {a, b} and an empty string becomes a set holding one empty entry.
     */
    private fun decodeSet(string: String?): java.util.HashSet<String> {
        val set = java.util.HashSet<String>()

        if (string == null) return set

        val split = string.split(SEPARATOR)
        for (value in split) {
            set.add(value)
        }
        return set
    }

    private fun encodeSet(set: Set<String>): String {
        return set.joinToString(SEPARATOR)
    }


    private const val SEPARATOR = ";"
}
