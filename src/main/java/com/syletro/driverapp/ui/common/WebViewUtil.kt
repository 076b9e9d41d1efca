/*
 * Configures WebViews for customer pages and builds the URLs that hand a transfer token and
 * organization slug to those pages.
 */
package com.syletro.driverapp.ui.common

import android.net.Uri
import android.webkit.WebView
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.storage.CookieUtil
import com.syletro.sdk.api.model.TransferToken

object WebViewUtil {

    fun setCustomerWebViewSettings(webview: WebView) {
        webview.apply {
            isVerticalScrollBarEnabled = true
            setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
            CookieUtil.setAcceptCookies(this)
            // JavaScript, DOM storage and database storage are all switched on for the pages
            // loaded here.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
        }
    }

    fun appendWebviewTransferParams(baseUrl: String,
                                    transfer: TransferToken,
                                    orgSlug: String = ServiceUtil.requireOrgSlug()): String {
        // The parameters are appended and encoded by Uri.Builder, so "base?a=1" becomes
        // "base?a=1&token=T&org_slug=S"; the default slug is looked up on each call that omits it.
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("token", transfer.token)
                .appendQueryParameter("org_slug", orgSlug)
                .build().toString()

    }
}
