/*
 * Starts the app from its launcher entry and checks which activity opens: the auth flow without a
 * session, or the main activity after Host.signIn. Host.screenLines describes the screen as lines,
 * so the first test looks for exact Text entries and shows all the lines when the check fails.
 */
package com.syletro.driverapp.launch

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The app's start from the manifest: to the auth flow without a session, to the main screen with one. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    @Test
    fun withoutSessionTheAuthFlowShowsItsFirstScreen() {
        val screen = Host.start()
        assertEquals(FlowActivity::class.java, screen.javaClass)
        val lines = Host.screenLines(screen)
        assertTrue(lines.toString(), lines.contains("Text \"Email\"") && lines.contains("Text \"NEXT\""))
    }

    @Test
    fun withSavedSessionTheMainScreenOpens() {
        Host.signIn("driver@demo.test", "Drive123!")
        val screen = Host.start()
        assertEquals(MainActivity::class.java, screen.javaClass)
        // Only the activity class is asserted; the lines are printed to the test output.
        println(Host.screenLines(screen))
    }
}
