package com.syletro.driverapp.compose

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.config.PreferencesNgaConfig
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

    @get:Rule val rule = createEmptyComposeRule()

    /** A fresh stand-in (seed state) for the next test's app, which reads its address when it starts. */
    @After fun freshStandIn() { api = LmApi.start() }

    private fun home(): Activity {
        Host.signIn("driver@demo.test", "Drive123!")
        PreferencesNgaConfig.ngaEnabledTroughTesterConfig = true
        return Host.start().also { see("reservation #9002") }
    }

    private fun see(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Runs the looper and Compose's frames (Retrofit answers on the main thread) until [done]. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.waitForIdle()
            Thread.sleep(50)
        }
    }

    @Test
    fun exploreShowsOrgContentAndCurrentReservation() {
        val lines = Host.screenLines(home())
        assertTrue(lines.toString(), lines.containsAll(listOf("Text \"Welcome, Dana\"", "Text \"Cars near you, by the hour\"", "Text \"CHECK IN\"")))
    }

    @Test
    fun offlineExploreReadsTheCachedConfiguration() {
        home()
        api.stop()
        val offline = Host.start()
        until { Host.screenLines(offline).contains("Text \"Cars near you, by the hour\"") }
    }

    @Test
    fun reservationsTabShowsActiveAndPast() {
        val screen = home()
        screen.findViewById<View>(R.id.nav_history)!!.performClick()
        see("Current reservations")
        rule.onNodeWithText("Past").performClick()
        see("reservation #9001")
    }

    @Test
    fun detailShowsRowsAndCancelOpensPastHistory() {
        val screen = home()
        rule.onNodeWithText("reservation #9002").performClick()
        val detail = Host.follow(screen)
        assertEquals(ReservationActivity::class.java, detail.javaClass)
        see("DEMO003")
        assertTrue(Host.screenLines(detail).containsAll(listOf("Text \"Toyota RAV4\"", "Text \"ESTIMATED TOTAL\"", "Text \"Check in\"")))
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("DEMO003"))).performScrollToNode(hasText("CANCEL RESERVATION"))
        rule.onNodeWithText("CANCEL RESERVATION").performClick()
        rule.onNodeWithText("OK").performClick()
        until { detail.isFinishing }
        val past = Host.follow(detail)
        see("reservation #9001")
        assertTrue(Host.screenLines(past).contains("Text \"reservation #9002\""))
    }
}
