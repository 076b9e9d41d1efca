/*
 * Wraps the WebView CookieManager singleton to set cookie acceptance and to wipe all stored
 * cookies.
 */
package com.syletro.driverapp.storage

import android.webkit.CookieManager
import android.webkit.WebView

import timber.log.Timber

object CookieUtil {

    fun setAcceptCookies(webView: WebView, allow: Boolean = true, allowThirdParty: Boolean = false) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(allow)
        cookieManager.setAcceptThirdPartyCookies(webView, allowThirdParty)
    }

    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        // Removal runs asynchronously, so this returns before the wipe ends; the callback's
        // boolean says whether any cookies were removed.
        cookieManager.removeAllCookies { value ->
            Timber.d("Cookie removed: $value")
        }
    }
}
