/*
 * Starts activities in other apps from plain strings. Phone numbers, email addresses, coordinates
 * and package ids are built into tel, smsto, mailto, geo and market URIs. The private start helper
 * adds FLAG_ACTIVITY_NEW_TASK, so those launches also work from a non-activity context. Web URLs
 * go to Custom Tabs instead, and the account variant first appends transfer parameters to the URL.
 */
package com.syletro.driverapp.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.syletro.driverapp.ui.common.WebViewUtil
import com.syletro.sdk.api.model.TransferToken

/** Hands off to other apps: browser tabs, phone, SMS, email, app store and maps. */
object ExternalNavigation {
    fun launchCustomTabsIntent(context: Context, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }

    fun launchAccountUrl(context: Context, transferToken: TransferToken, url: String) {
        launchCustomTabsIntent(context, WebViewUtil.appendWebviewTransferParams(url, transferToken))
    }

    fun launchExternalApp(context: Context, packageId: String) {
        // Opens the app through its launcher intent when the package manager returns one. If it
        // returns null (the app is not installed or has no launcher entry), the app's market page
        // opens instead.
        context.packageManager.getLaunchIntentForPackage(packageId)?.let { context.startActivity(it) }
            ?: launchAppMarketPage(context, packageId)
    }

    fun launchTelephoneIntent(context: Context, phone: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun launchSmsIntent(context: Context, phone: String, body: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")).putExtra("sms_body", body))
    }

    fun launchSupportEmailIntent(context: Context, email: String, subject: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).putExtra(Intent.EXTRA_SUBJECT, subject))
    }

    fun launchSupportUrl(context: Context, url: String) {
        launchCustomTabsIntent(context, url)
    }

    fun launchAppMarketPage(context: Context, packageId: String = context.packageName) {
        // With no package argument, this opens the market page for this app's own package name.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
    }

    fun launchMap(context: Context, lat: Double, lng: Double) {
        // Coordinates go into both the position and the query. For example, lat 40.5 and lng -3.7
        // become geo:40.5,-3.7?q=40.5,-3.7, so map apps drop a pin there.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng")))
    }

    private fun start(context: Context, intent: Intent) {
        // Only launches that go through this helper get the new-task flag. The Custom Tabs launch
        // and the direct startActivity in launchExternalApp do not add it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
