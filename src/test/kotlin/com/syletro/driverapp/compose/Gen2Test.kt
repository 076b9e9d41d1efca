/*
 * Robolectric tests that the new UX, switched on for a signed-in driver through rule.home(), shows
 * the Explore home, the reservations tab and the reservation detail. Each test reads the screen
 * through Host.screenLines or the Compose finders, and a cancel from the detail is followed
 * through to the past list. Each test after the first gets a server started after the previous
 * test.
 */
package com.syletro.driverapp.compose

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.reservation.ReservationActivity
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The new UX (tester toggle on) for a signed-in driver: Explore home, reservations tab, reservation detail. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class Gen2Test {
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    /**
     * Launches nothing itself: Host.start and Host.follow give the activities whose Compose
     * content the rule reads.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /** A fresh stand-in (seed state) for the next test's app, which reads its address when it starts. */
    @After fun freshStandIn() { api = LmApi.start() }

    @Test
    fun exploreShowsOrgContentAndCurrentReservation() {
        val lines = Host.screenLines(rule.home())
        // Passing the lines as the message prints the whole screen if any expected text is
        // missing.
        assertTrue(lines.toString(), lines.containsAll(listOf("Text \"Welcome, Dana\"", "Text \"Cars near you, by the hour\"", "Text \"CHECK IN\"")))
    }

    @Test
    fun offlineExploreReadsTheCachedConfiguration() {
        // The first start runs with the server up, so the configuration is fetched.
        rule.home()
        // With the server stopped, the second start can show the content only from what the first
        // one kept.
        api.stop()
        val offline = Host.start()
        // Polled, since the content may appear only after the screen loads what was kept.
        rule.until { Host.screenLines(offline).contains("Text \"Cars near you, by the hour\"") }
    }

    @Test
    fun reservationsTabShowsActiveAndPast() {
        val screen = rule.home()
        screen.findViewById<View>(R.id.nav_history)!!.performClick()
        rule.see("Current reservations")
        // Current reservations are shown first; 9001 appears only under Past.
        rule.onNodeWithText("Past").performClick()
        rule.see("reservation #9001")
    }

    @Test
    fun detailShowsRowsAndCancelOpensPastHistory() {
        val screen = rule.home()
        rule.onNodeWithText("reservation #9002").performClick()
        val detail = Host.follow(screen)
        // Opening the card must lead to ReservationActivity.
        assertEquals(ReservationActivity::class.java, detail.javaClass)
        rule.see("DEMO003")
        assertTrue(Host.screenLines(detail).containsAll(listOf("Text \"Toyota RAV4\"", "Text \"ESTIMATED TOTAL\"", "Text \"Check in\"")))
        // The cancel button is below the fold; the scroll goes through the scrollable node that
        // holds the plate.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("DEMO003"))).performScrollToNode(hasText("CANCEL RESERVATION"))
        rule.onNodeWithText("CANCEL RESERVATION").performClick()
        // The cancel asks for confirmation before it is sent.
        rule.onNodeWithText("OK").performClick()
        // The detail closes itself once the cancel succeeds.
        rule.until { detail.isFinishing }
        val past = Host.follow(detail)
        rule.see("reservation #9001")
        // The cancelled 9002 now appears beside 9001.
        assertTrue(Host.screenLines(past).contains("Text \"reservation #9002\""))
    }
}
