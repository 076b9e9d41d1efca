package com.syletro.driverapp.compose

import android.app.Activity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.syletro.driverapp.Host
import com.syletro.driverapp.config.PreferencesNgaConfig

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

/** The driver signed in, the new UX on through the tester toggle: the Explore home with reservation 9002. */
fun ComposeTestRule.home(): Activity {
    Host.signIn("driver@demo.test", "Drive123!")
    PreferencesNgaConfig.ngaEnabledTroughTesterConfig = true
    return Host.start().also { see("reservation #9002") }
}
