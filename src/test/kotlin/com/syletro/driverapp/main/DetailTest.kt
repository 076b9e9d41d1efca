/*
 * Drives the reservation detail and the account tab in Robolectric. Each test signs in and opens
 * the main screen through MainScreenTest. It then taps into the detail or a tab and checks what
 * shows through screen() text, dialogTexts() and toasts. DetailTest edits times, gets a quote,
 * saves and cancels, and checks that a reduced privilege list hides the cancel entry. AccountTest
 * walks the history and account tabs and the tester-code dialog. Steps alternate a click with
 * pause(), which idles the main looper for wall time so API calls and posted work finish before
 * the next assertion.
 */
package com.syletro.driverapp.main

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.driverapp.reserve.pickEndHourOn
import com.syletro.driverapp.reserve.pickService
import com.syletro.sdk.LMSDK
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Edit (quote, save) and cancel from the reservation detail. */
@RunWith(AndroidJUnit4::class)
class DetailTest : MainScreenTest() {
    @Test
    fun editTheTimesWithAQuoteThenCancel() {
        val main = startSignedIn()
        dismissDialogs()
        val detail = openEdit(main)
        val root = detail.window.decorView
        // clickText taps the first visible TextView reading "+". One tap lengthens the seeded
        // reservation to 255 minutes, which the quote then shows as 4.25 hours (255 / 60).
        clickText(root, "+")
        assertTrue(screen(detail), screen(detail).contains("\"255 minute(s)\""))
        click(root, R.id.get_quote_button)
        pause()
        assertTrue(screen(detail), screen(detail).contains("\"4.25 hours\""))
        click(root, R.id.save_button)
        pause()
        assertTrue(detail.isFinishing)
        assertEquals(detail.getString(R.string.reservation_updated), ShadowToast.getTextOfLatestToast())

        // The saved reservation is still the home card's next one, so the same edit button reopens
        // its detail for the cancel.
        click(main.window.decorView, R.id.edit_button)
        val again = Host.follow(main)
        clickText(again.window.decorView, "Cancel reservation")
        pause(500)
        // The confirm dialog's texts come in view order: title, message, then both buttons. Only
        // "Confirm" goes on to cancel.
        assertEquals(listOf("Cancel this reservation?", "The hold is released.", "Keep", "Confirm"), dialogTexts())
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")
        pause()
        assertTrue(again.isFinishing)
        assertEquals(again.getString(R.string.reservation_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noCancelWithoutTheCancelPrivilege() {
        val main = startSignedIn()
        dismissDialogs()
        // Replaces the signed-in session's reservation privileges with update_times alone before
        // the detail opens. The detail must then still offer Edit but no cancel entry.
        LMSDK.privileges()!!.privileges["reservation"] = listOf("update_times")
        click(main.window.decorView, R.id.edit_button)
        val detail = Host.follow(main)
        assertTrue(screen(detail), screen(detail).contains("\"Edit\"") && !screen(detail).contains("\"Cancel reservation\""))
    }

    @Test
    fun hourlyEndPickerGivesTheTimeItShows() {
        Host.signIn("fleet@demo.test", "Fleet123!")
        main = pickService(Host.start(), 1) // Demo East: its van by the day, 9003
        dismissDialogs()
        val detail = openEdit(main)
        val root = detail.window.decorView
        // Reads the end from the API on every call, so the final assertion compares with what the
        // server holds after the save.
        fun end() = LMSDK.api().getReservationById(9003).execute().body()!!.endReserved
        click(root, R.id.end_selector)
        // Picks an hour in the end picker, seeded with the currently stored end, and keeps the
        // picked Calendar to compare with the saved value.
        val picked = pickEndHourOn(detail as FragmentActivity, Calendar.getInstance().apply { time = end() })
        click(root, R.id.get_quote_button)
        pause()
        click(root, R.id.save_button)
        pause()
        assertEquals(picked.time, end())
    }
}

/** The past reservations and account tabs, the version's three taps and the tester codes. */
@RunWith(AndroidJUnit4::class)
class AccountTest : MainScreenTest() {
    @Test
    fun pastReservationsAccountAndTesterCodes() {
        val main = startSignedIn()
        dismissDialogs()
        val root = main.window.decorView
        click(root, R.id.nav_history)
        pause()
        assertTrue(screen(main), screen(main).contains("\"Reservation #9001\"") && screen(main).contains("\"Completed\""))

        click(root, R.id.nav_account)
        pause()
        assertTrue(screen(main), screen(main).contains("\"Dana Driver\"") && screen(main).contains("\"DANA10\""))
        // Three taps on the version line open the tester-code dialog, which has six one-character
        // fields.
        repeat(3) { click(root, R.id.version) }
        pause(500)
        val dialog = ShadowDialog.getLatestDialog()
        val digits = listOf(R.id.verify_code_1, R.id.verify_code_2, R.id.verify_code_3, R.id.verify_code_4, R.id.verify_code_5, R.id.verify_code_6)
        // Writes one character per field, in order, then confirms. Codes are six characters, one
        // for each id in digits.
        fun enter(code: String) {
            code.forEachIndexed { i, c -> dialog.findViewById<EditText>(digits[i])!!.setText(c.toString()) }
            dialog.findViewById<android.view.View>(R.id.confirm_button)!!.performClick()
            pause(500)
        }
        // The first code is refused with the expired toast; the second opens a dialog offering the
        // new experience and a relaunch.
        enter("723523")
        assertEquals("This code has expired.", ShadowToast.getTextOfLatestToast())
        enter("424242")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("New experience", "Relaunch")))
    }
}
