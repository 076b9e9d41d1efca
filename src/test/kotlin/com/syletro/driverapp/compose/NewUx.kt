package com.syletro.driverapp.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.driverapp.config.PreferencesNgaConfig
import com.syletro.driverapp.config.TesterConfig

/** Runs the looper and Compose's frames (Retrofit answers on the main thread) until [done]. */
fun ComposeTestRule.until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        waitForIdle()
        Thread.sleep(50)
    }
}

fun ComposeTestRule.see(text: String) = until { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The driver signed in (then [signedIn] run), the new UX on through the tester toggle: the Explore home with reservation 9002. */
fun ComposeTestRule.home(signedIn: () -> Unit = {}): Activity {
    Host.signIn("driver@demo.test", "Drive123!")
    signedIn()
    PreferencesNgaConfig.ngaEnabledTroughTesterConfig = true
    return Host.start().also { see("reservation #9002") }
}

/** The fleet user signed in, the new UX on: demo from the services screen, then Demo East from Explore's top bar. */
fun ComposeTestRule.fleetSwitchedToEast(): Activity {
    Host.signIn("fleet@demo.test", "Fleet123!")
    TesterConfig.showUpcomingUx = true // the toggle's stored flag lasts one main screen; the switch starts a new one
    val services = Host.start()
    services.requireViewById<ViewGroup>(R.id.service_menu).getChildAt(0).performClick()
    val demo = Host.follow(services)
    see("Demo car share")
    onNodeWithText("Demo car share").performClick()
    onNodeWithText("Demo East").performClick()
    return Host.follow(demo)
}
