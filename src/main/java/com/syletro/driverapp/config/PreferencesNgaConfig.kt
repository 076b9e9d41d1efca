/*
 * Keeps two NGA flags in a private SharedPreferences file, always reached through the application
 * instance. The tester toggle writes one flag. setupPreferencesNgaOnDestroy then decides, from the
 * other flag, which of the two is reset.
 */
package com.syletro.driverapp.config

import android.content.Context
import android.content.SharedPreferences

import com.syletro.driverapp.LMDriverApplication

object PreferencesNgaConfig {
    /**
     * The key strings are what is stored on disk, so renaming them drops values that are already
     * saved.
     */
    const val IS_ENABLING_NGA = "is_enabling_nga"
    const val IS_NGA_ENABLED_TROUGH_TESTER_CONFIG = "is_nga_enabled_through_tester_config"
    private const val LM_NGA_SHARED_PREFERENCES = "LMNgaApp"

    /**
     * Every accessor here goes through this same private file.
     */
    fun getDefault(context: Context): SharedPreferences = context.getSharedPreferences(
        LM_NGA_SHARED_PREFERENCES, Context.MODE_PRIVATE
    )

    private fun getIsEnablingNga(): Boolean {
        return getDefault(LMDriverApplication.instance).getBoolean(IS_ENABLING_NGA, false)
    }

    /**
     * Backed by storage, not memory, so the value survives restarts until
     * setupPreferencesNgaOnDestroy clears it; apply writes asynchronously, while reads see the new
     * value at once.
     */
    var ngaEnabledTroughTesterConfig: Boolean
        get() = getDefault(LMDriverApplication.instance).getBoolean(
            IS_NGA_ENABLED_TROUGH_TESTER_CONFIG,
            false
        )
        set(value) = getDefault(LMDriverApplication.instance).edit()
            .putBoolean(IS_NGA_ENABLED_TROUGH_TESTER_CONFIG, value).apply()

    /**
     * The returned value is Unit, from apply.
     */
    fun setIsEnablingNga(isEnablingNga: Boolean) {
        return getDefault(LMDriverApplication.instance).edit().putBoolean(
            IS_ENABLING_NGA,
            isEnablingNga
        ).apply()
    }

    /**
     * Clears the NGA flag set through the tester configuration, unless NGA is currently being enabled,
     * in which case only the enabling flag is cleared.
     */
    fun setupPreferencesNgaOnDestroy() {
        if (!getIsEnablingNga()) {
            ngaEnabledTroughTesterConfig = false
        } else {
            setIsEnablingNga(false)
        }
    }
}
