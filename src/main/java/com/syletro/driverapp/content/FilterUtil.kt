/*
 * Decides whether a configuration filter applies to a FilterContext. isFilterMatch takes the
 * single match string if set, else the match list. It then combines per-item results by mode: all,
 * any, or the negation of either, with any other mode treated as all. Each item has the form
 * "category:data": UI items compare data with the context's ui key, and privilege items need a
 * session and a "plugId/privilege" pair checked by UserRules.
 */
package com.syletro.driverapp.content

import com.syletro.driverapp.rules.UserRules
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.constants.FilterCategory
import com.syletro.sdk.api.model.constants.FilterMode

import timber.log.Timber

object FilterUtil {

    fun isFilterMatch(filter: ConfigIntegrations.Filter?, filterContext: FilterContext): Boolean {
        // A missing filter places no restriction, so it always matches.
        if (filter == null) return true

        val matchItems = if (filter.match != null) {
            listOf(filter.match)
        } else {
            filter.matches
        }

        // Without this, matchAll over an empty list would return true and matchAny false, so an
        // empty filter is rejected instead.
        if (matchItems.isNullOrEmpty()) {
            throw RuntimeException("Match items is empty")
        }

        val nowListening = when (filter.mode) {
            FilterMode.ALL -> matchAll(matchItems, filterContext)
            FilterMode.NOT_ALL -> !matchAll(matchItems, filterContext)
            FilterMode.ANY -> matchAny(matchItems, filterContext)
            FilterMode.NOT_ANY -> !matchAny(matchItems, filterContext)
            else -> matchAll(matchItems, filterContext)
        }

        return nowListening
    }

    fun matchAny(items: List<String>, filterContext: FilterContext): Boolean {
        items.forEach {
            if (isItemMatch(it, filterContext)) return true
        }

        return false
    }

    fun matchAll(items: List<String>, filterContext: FilterContext): Boolean {
        items.forEach {
            if (!isItemMatch(it, filterContext)) return false
        }

        return true
    }

    fun isItemMatch(matchItem: String, filterContext: FilterContext): Boolean {
        // Destructuring needs at least two parts: an item with no ':' throws, and extra parts are
        // dropped, so "ui:x:y" gives data "x".
        val (category, data) = matchItem.split(":")

        return when (category) {
            FilterCategory.UI.key -> isUiMatch(data, filterContext)
            FilterCategory.PRIVILEGE.key -> isPrivilegeMatch(data, filterContext)
            else -> {
                Timber.w("No category match or invalid filter string format.")
                false
            }
        }
    }

    fun isUiMatch(data: String, filterContext: FilterContext): Boolean {
        // Both sides carry the same prefix, so this is true only when data equals the ui key.
        return "ui:$data" == "ui:${filterContext.ui.key}"
    }

    fun isPrivilegeMatch(data: String, filterContext: FilterContext): Boolean {
        // Without a session every privilege item fails, before its data is even split.
        if (!filterContext.hasSession) return false

        // Like the item split, data without '/' throws here.
        val (plugId, privilege) = data.split("/")
        return UserRules.hasPrivilege(resource = plugId, action = privilege)
    }
}
