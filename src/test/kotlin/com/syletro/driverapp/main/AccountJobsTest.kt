/*
 * Drives the main screen through its views rather than Compose semantics: the account tab, the
 * help dialog, the history list and the upgrade prompt. tap climbs from a text to its clickable
 * row. started reads the launched intent, first from the activity and then from the application,
 * and reading it removes it from the queue. main is shared with MainScreenTest, and the tests set
 * it either through startSignedIn or directly.
 */
package com.syletro.driverapp.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Taps the row holding [text]: the nearest ancestor with a click listener. */
private fun tap(root: View, text: String) {
    // A depth-first search for a visible TextView whose text equals text exactly; a hidden view
    // hides its subtree, and the first match in child order wins.
    fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var v: View = find(root)!!
    // Climbs parents until one has a click listener; a text with no clickable ancestor reaches a
    // parent that is not a View, and the cast throws.
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

/**
 * Intents started through the application context do not show on the activity's shadow, so the
 * application is checked when the activity has none.
 */
private fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: shadowOf(a.application).nextStartedActivity!!

/** The account tab: pay what is due, its configured cards and links, edit account, notices. */
@RunWith(AndroidJUnit4::class)
class AccountJobsTest : MainScreenTest() {
    @Test
    fun payDueCardsLinksEditAccountAndNotices() {
        val main = startSignedIn()
        dismissDialogs()
        val root = main.window.decorView
        click(root, R.id.nav_account)
        pause()
        val wallet = root.findViewById<TextView>(R.id.wallet_amount)!!
        assertEquals("$25.00", wallet.text.toString())
        // Refer a friend appears for this account and Fleet tools does not.
        assertTrue(screen(main), screen(main).contains("\"Refer a friend\"") && !screen(main).contains("Fleet tools"))
        // Paying what is due takes the wallet from $25.00 to $0.00.
        click(root, R.id.account_process_button)
        pause()
        assertEquals("$0.00", wallet.text.toString())

        clickText(root, "Rental terms")
        assertEquals("http://127.0.0.1/terms", started(main).dataString)
        tap(root, "Refer a friend")
        pause()
        // The referral link carries a word-character token and the demo org slug.
        assertTrue(started(main).dataString!!.matches(Regex("https://127.0.0.1/customer/referrals\\?token=\\w+&org_slug=demo")))
        tap(root, "Edit account")
        pause()
        assertTrue(started(main).dataString!!.startsWith("http://127.0.0.1/customer/account?token="))
        tap(root, "Notices")
        val notices = Host.follow(main, 1000)
        assertTrue(screen(notices), screen(notices).contains("Open-source licences"))
    }

    /** Help lists the options whose filter matches the account screen; each starts its app. */
    @Test
    fun supportOptionsStartTheirApps() {
        val main = startSignedIn()
        dismissDialogs()
        click(main.window.decorView, R.id.nav_account)
        pause()
        clickText(main.window.decorView, "Help")
        pause(500)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Sign-up help is filtered out of the options on the account screen.
        assertFalse(dialogTexts().toString(), dialogTexts().contains("Sign-up help"))
        tap(dialog, "Call us")
        // Each intent is read right after its own tap, so every started call sees only that
        // option's intent.
        started(main).let { assertEquals(Intent.ACTION_DIAL to "tel:+15550100", it.action to it.dataString) }
        tap(dialog, "Text us")
        started(main).let {
            assertEquals(Intent.ACTION_SENDTO to "smsto:+15550101", it.action to it.dataString)
            assertEquals("Hello, I need help.", it.getStringExtra("sms_body"))
        }
        tap(dialog, "Write us")
        started(main).let {
            assertEquals(Intent.ACTION_SENDTO to "mailto:help@demo.test", it.action to it.dataString)
            assertEquals("Support request", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        tap(dialog, "FAQ")
        started(main).let { assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/faq", it.action to it.dataString) }
    }

    /** Past reservations come 6 at a time; scrolling down loads the next page under them. */
    @Test
    fun pastReservationsLoadMore() {
        Host.signIn("driver@demo.test", "Drive123!")
        // Seven reservations, starting 2 to 8 days out at one-day steps and 2 hours long, are each
        // cancelled at once, so history holds more than its first page of 6.
        repeat(7) { i ->
            val r = LMSDK.api().createReservation(ReservationCreate().also {
                it.vehicleId = 1002; it.startReserved = Date(System.currentTimeMillis() + (i + 2) * 86_400_000L)
                it.endReserved = Date(it.startReserved.time + 7_200_000)
            }).execute().body()!!
            LMSDK.api().cancelReservation(r.id).execute()
        }
        // The session already exists, so Host.start is used, and main is set here because
        // startSignedIn is not called.
        main = Host.start()
        dismissDialogs()
        click(main.window.decorView, R.id.nav_history)
        pause()
        val list = main.window.decorView.findViewById<RecyclerView>(R.id.reservationsRecycler)!!
        assertEquals(6, list.adapter!!.itemCount)
        // Scrolling well past the end of the list brings in the next page under the first.
        list.scrollBy(0, 5000)
        pause()
        assertEquals(8, list.adapter!!.itemCount)
    }

    /** A remote-config update asking for the store prompt shows it; "Update" opens the app's market page. */
    @Test
    fun upgradePromptOnRemoteConfigUpdate() {
        // The default is set only around the start and reset in finally, so other tests see the
        // prompt off even if the start fails.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_store_upgrade_ui" to true))
        try {
            startSignedIn()
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_store_upgrade_ui" to false))
        }
        // Other dialogs may also be showing, so the test takes the last one that is showing and
        // contains Update.
        val upgrade = ShadowDialog.getShownDialogs().last { it.isShowing && "Update" in texts(it.window!!.decorView) }
        assertTrue(texts(upgrade.window!!.decorView).contains("This version of ${main.getString(R.string.app_name)} is no longer supported. Please update."))
        clickText(upgrade.window!!.decorView, "Update")
        pause(200)
        // Update opens the market URI for the app's own package.
        assertEquals("market://details?id=${main.packageName}", started(main).dataString)
    }
}
