/*
 * Every caller gets the same private SharedPreferences file, so these storage helpers share one
 * key space.
 */
package com.syletro.driverapp.storage

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.JvmStatic

object Preferences {
    private val LM_APP_PREF_FILE = "LMDriverApp"

    @JvmStatic
    fun getDefault(context: Context): SharedPreferences {
        return context.getSharedPreferences(LM_APP_PREF_FILE, Context.MODE_PRIVATE)
    }
}
