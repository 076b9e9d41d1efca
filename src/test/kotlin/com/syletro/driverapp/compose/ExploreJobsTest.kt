/*
 * Robolectric tests of the job cards a signed-in driver sees on Explore and on the reservations
 * tab, taking reservation 9002 through check-in and check-out and through a refused start. inspect
 * clicks a card button and walks whatever flow it opens, and the tests then check the card's new
 * state on screen and the reservation's status through LMSDK.api(). Other tests cover the Explore
 * links and support dialog, switching organization, the guest entry, and the tab's pull to refresh
 * and offline banner. As in the other classes, the API server starts once per class and again
 * after each test.
 */
package com.syletro.driverapp.compose

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui2.available.AvailableActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syletro.driverapp.main.clickText
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.constants.ReservationStatus
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** New UX jobs on Explore and the reservations tab for a signed-in driver: check in and out, the error paths. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class ExploreJobsTest {
    /**
     * Started before the first test so that rule.home() has a server to sign in against.
     */
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    /**
     * An empty rule: Host starts the activities and the rule reads their Compose content.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Set by each test to the main activity it is driving.
     */
    lateinit var main: Activity

    /** A test ends with its frames run: a frame left pending (a click's ripple) stalls the next test's Compose. */
    @After fun idleThenFreshStandIn() {
        // Runs outstanding frames before the server is replaced, so nothing from this test is
        // still drawing when the next one starts.
        rule.waitForIdle()
        api = LmApi.start()
    }

    /** Clicks [button] on the card and walks the inspection flow it opens (pre-start has no steps to fill; pre-end the lockdown checklist). */
    private fun inspect(main: Activity, button: String) {
        // Each button opens a flow activity; which steps it has depends on whether the reservation
        // is being started or ended.
        rule.onNodeWithText(button).performClick()
        val flow = Host.follow(main)
        // A flow that finished on its own had nothing to fill, so there is nothing more to follow.
        if (!flow.isFinishing) {
            val root = flow.window.decorView
            // The checklist is ticked in this order and then ended; the clicks go through the
            // flow's view tree, not Compose.
            listOf("Doors locked", "Keys in the car", "End reservation").forEach { clickText(root, it) }
            // Follows from the flow back to the activity it hands over to.
            Host.follow(flow)
        }
    }

    @Test
    fun checkInOnExploreThenCheckOutOnReservationsTab() {
        main = rule.home()
        inspect(main, "CHECK IN")
        // After check-in the same card offers CHECK OUT.
        rule.see("CHECK OUT")
        // The bottom navigation's history item is a plain view, so it is clicked directly.
        main.findViewById<View>(R.id.nav_history)!!.performClick()
        rule.see("IN PROGRESS")
        inspect(main, "CHECK OUT")
        rule.see("COMPLETED")
        // The API, not only the card, must show 9002 as completed.
        assertEquals(ReservationStatus.COMPLETED, LMSDK.api().getReservationById(9002).execute().body()!!.status)
    }

    @Test
    fun checkInOnReservationsTabThenCheckOutOnExploreOpensPastHistory() {
        main = rule.home()
        // Same journey as the previous test in the other order: check in on the tab, check out on
        // Explore.
        main.findViewById<View>(R.id.nav_history)!!.performClick()
        rule.see("Current reservations")
        inspect(main, "CHECK IN")
        rule.see("IN PROGRESS")
        // Back on Explore, the card must already reflect the check-in done on the tab.
        main.findViewById<View>(R.id.nav_home)!!.performClick()
        rule.see("CHECK OUT")
        inspect(main, "CHECK OUT")
        rule.see("COMPLETED")
        // After check-out both reservations are listed, 9001 next to the newly completed 9002.
        assertTrue(Host.screenLines(main).containsAll(listOf("Text \"reservation #9002\"", "Text \"reservation #9001\"")))
    }

    /** The reservation was cancelled elsewhere: the API refuses the start, the user sees why and the card stays as it was. */
    @Test
    fun refusedStartShowsTheApiErrorAndChangesNothing() {
        main = rule.home()
        // Cancelled on the server after the home has loaded, so the card still shows CHECK IN.
        LMSDK.api().cancelReservation(9002).execute()
        inspect(main, "CHECK IN")
        // The app's message and the server's reason come joined with no space.
        rule.see("The reservation could not be started.Only a reserved reservation can start; it is USERCANCELLED")
        // The error must be dismissed before the card can be checked.
        rule.onNodeWithText("OK").performClick()
        rule.see("CHECK IN")
        // The card's status stays RESERVED after the refusal.
        assertTrue(Host.screenLines(main).contains("Text \"RESERVED\""))
    }

    @Test
    fun newReservationArticleAndSupport() {
        main = rule.home()
        rule.onNodeWithText("More").performClick()
        // The More link opens the article as an outside VIEW intent rather than inside the app.
        val article = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/how-it-works", article.action to article.dataString)
        rule.onNodeWithText("Help").performClick()
        // Waits for what Host.follow reports after the Help click before the dialog is read.
        Host.follow(main, 500)
        // The support dialog is the latest one shown.
        val support = ShadowDialog.getLatestDialog()
        assertEquals("Call us", support.findViewById<TextView>(R.id.support_label)!!.text)
        (support.findViewById<View>(R.id.support_label)!!.parent as View).performClick()
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+15550100", call.action to call.dataString)
        // The dialog is dismissed before the test goes on to Get started.
        support.dismiss()
        rule.onNodeWithText("Get started").performClick()
        // Get started leads to reservation creation, AvailableActivity.
        assertEquals(AvailableActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun topBarSwitchesTheOrganization() {
        // The switch is done from Explore's top bar, and the name shown there must follow.
        main = rule.fleetSwitchedToEast()
        rule.see("Demo east")
        // The session must hold the new organization, not only the top bar.
        assertEquals("demo-east", LMSDK.session().sessionData.activeOrganization)
    }

    /** A visitor's Explore shows the organization's content and a banner that opens sign-in. */
    @Test
    fun visitorSeesTheContentAndIsOfferedSignIn() {
        // Guest entry is allowed through remote-config defaults; the finally block empties them
        // again so no later test runs with it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("allow_anon_entry" to true))
        try {
            // Turns the new UX on for a visitor, who has no signed-in tester toggle.
            TesterConfig.showUpcomingUx = true
            val start = Host.start()
            rule.onNodeWithText("CONTINUE AS GUEST").performClick()
            main = Host.follow(start)
            rule.see("Get started")
            rule.onNodeWithText("Sign in").performClick()
            // The sign-in banner must lead to FlowActivity.
            assertEquals(FlowActivity::class.java, Host.follow(main).javaClass)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        }
    }

    /** Pull to refresh shows a reservation made elsewhere; online no banner shows, offline it does. */
    @Test
    fun reservationsTabPullToRefreshAndOfflineBanner() {
        main = rule.home()
        main.findViewById<View>(R.id.nav_history)!!.performClick()
        rule.see("Current reservations")
        // Made through the API after the tab has loaded, so the tab shows it only if the refresh
        // reads the API again.
        val first = reserve()
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        rule.see("reservation #$first")
        // While the network is up, the offline banner must be absent.
        rule.onNodeWithText("No network connection.").assertDoesNotExist()
        val network = main.getSystemService(ConnectivityManager::class.java)!!
        // Every registered network callback is told that the active network was lost, which is
        // what brings up the banner.
        shadowOf(network).networkCallbacks.forEach { it.onLost(network.activeNetwork!!) }
        rule.see("No network connection.")
    }

    /**
     * Three days ahead (259,200,000 ms) and two hours long (7,200,000 ms) on vehicle 1002; returns
     * the id the API assigns.
     */
    private fun reserve(): Long = LMSDK.api().createReservation(ReservationCreate().also {
        it.vehicleId = 1002; it.startReserved = Date(System.currentTimeMillis() + 86_400_000L * 3); it.endReserved = Date(System.currentTimeMillis() + 86_400_000L * 3 + 7_200_000)
    }).execute().body()!!.id
}
