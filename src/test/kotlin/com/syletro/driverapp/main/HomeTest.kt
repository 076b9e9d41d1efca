/*
 * Runs one seeded reservation through its main path from the home card: the welcome dialog, start,
 * an unlock sent through the LM API module, the lockdown checklist and the end. Each step is
 * checked against screen text, dialog texts, or the server's recorded state for vehicle 1003.
 */
package com.syletro.driverapp.main

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The home card of the next reservation: start it, unlock through the LM API module, end it through the lockdown step. */
@RunWith(AndroidJUnit4::class)
class HomeTest : MainScreenTest() {
    @Test
    fun startUnlockAndEndTheNextReservation() {
        val main = startSignedIn()
        // Only the first text of the first dialog is checked: the welcome title.
        assertEquals(listOf("Welcome to Demo Car Share"), dialogTexts().take(1))
        dismissDialogs()
        assertTrue(screen(main), screen(main).contains("\"Next reservation\"") && screen(main).contains("\"SUV\""))

        click(main.window.decorView, R.id.startButton)
        // Starting passes through another screen and comes back to main, with the getting-started
        // dialog on top.
        Host.follow(main)
        assertEquals("Getting started", dialogTexts().first())
        dismissDialogs()
        assertTrue(screen(main), screen(main).contains("\"Current reservation\""))

        click(main.window.decorView, R.id.unlock_button)
        pause()
        // the LM API module shows its progress dialog and sends the unlock to the vehicle through the stand-in
        val unlock = ShadowDialog.getShownDialogs().last()
        assertEquals(listOf("Unlock in-progress"), texts(unlock.window!!.decorView))
        val sent = System.currentTimeMillis() + 10_000
        // Polls the server's state for vehicle 1003 for up to 10 s, 100 ms at a time. The state
        // can be null before the unlock reaches it, so the cast is nullable and anything other
        // than false keeps waiting.
        while ((api.vehicleState(1003) as Map<*, *>?)?.get("locked") != false && System.currentTimeMillis() < sent) pause(100)
        assertEquals(false, (api.vehicleState(1003) as Map<*, *>)["locked"])
        pause(500)
        dismissDialogs()

        click(main.window.decorView, R.id.checkout_button)
        val lockdown = Host.follow(main)
        val root = lockdown.window.decorView
        assertTrue(screen(lockdown), screen(lockdown).contains("\"Doors locked\""))
        // Both checklist items are ticked before End reservation, which returns to main with the
        // ended dialog.
        clickText(root, "Doors locked")
        clickText(root, "Keys in the car")
        clickText(root, "End reservation")
        Host.follow(lockdown)
        assertEquals("Reservation ended", dialogTexts().first())
        assertTrue(screen(main), screen(main).contains("\"Completed reservation\""))
        // "Done" opens the past reservations tab
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Done")
        pause()
        // The completed reservation listed is 9002, the one started above.
        assertTrue(screen(main), screen(main).contains("\"Completed\"") && screen(main).contains("\"Reservation #9002\""))
    }
}
