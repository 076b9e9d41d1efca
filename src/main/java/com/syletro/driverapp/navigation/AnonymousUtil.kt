/*
 * Decides whether a navigation item can be used anonymously: only the home and create items, and
 * only when both gen2 UX and anonymous search are enabled.
 */
package com.syletro.driverapp.navigation

import androidx.annotation.IdRes
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig

object AnonymousUtil {

    @Suppress("ComplexCondition")
    fun doesTabSupportAnonymous(@IdRes itemId: Int): Boolean {
        return listOf(R.id.nav_home, R.id.nav_create).contains(itemId) &&
                AppConfig.isGen2UxEnabled() &&
                AppConfig.isAnonymousSearchEnabled()
    }
}
