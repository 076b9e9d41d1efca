/*
 * Reads the first configured locale, using the application instance as the default context and
 * falling back to the JVM default locale, and resolves color resources through ContextCompat.
 */
package com.syletro.driverapp.content

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.syletro.driverapp.LMDriverApplication
import java.util.Locale

object ResourceUtil {
    fun getPrimaryLocale(context: Context = LMDriverApplication.getInstance()): Locale {
        return ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    }

    fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }
}
