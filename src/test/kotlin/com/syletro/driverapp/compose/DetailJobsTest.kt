/*
 * Robolectric tests of the reservation detail screen: each test signs in, opens a reservation from
 * the home screen and then acts on the detail through Compose nodes, dialogs and NumberPickers.
 * Results are read back through LMSDK.api() from the API server that LmApi.start() brings up once
 * per class and again after every test, or from that server's vehicle state. editEnd chains the
 * date dialog, the time dialog and the price quote, with pickers finding the time dialog's
 * NumberPickers and turn setting them. Waits go through until, see and seeClocked, which poll the
 * screen rather than sleep a fixed time.
 */
package com.syletro.driverapp.compose

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.datepicker.MaterialDatePicker
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.config.PreferencesNgaConfig
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.ReservationUpdate
import com.syletro.sdk.api.model.constants.ReservationUpdateAction
import com.syletro.sdk.core.EndApproval
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** The new UX reservation detail: lock/unlock/connect through the active module, edit the end time, insurance policy, pull to refresh. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class DetailJobsTest {
    companion object {
        /**
         * Read directly only by the lock test, which asks it for a vehicle's state.
         */
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    /**
     * An empty rule launches no activity; the tests start activities through Host, and the rule's
     * finders search whatever Compose content is showing.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /** A test ends with its frames run (a frame left pending stalls the next test's Compose), then a fresh stand-in. */
    @After fun idleThenFreshStandIn() { rule.waitForIdle(); api = LmApi.start() }

    /**
     * Defaults to a freshly signed-in home, but a test can pass a home it has already prepared, as
     * the noon test does after moving 9002's times.
     */
    private fun detail(home: Activity = rule.home()): Activity {
        rule.onNodeWithText("reservation #9002").performClick()
        // Waiting for the plate text ties the return to a loaded detail, not just to a started
        // activity.
        return Host.follow(home).also { rule.see("DEMO003") }
    }

    /** The stand-in's reserved end of 9002, as the API hands it back. */
    private fun end(): Date = LMSDK.api().getReservationById(9002).execute().body()!!.endReserved

    /**
     * Depth-first walk in child order, so the list comes out as hour, minute, AM/PM for editEnd's
     * callbacks; a NumberPicker is returned without descending into it, and any other leaf view
     * adds nothing.
     */
    private fun pickers(v: View): List<NumberPicker> =
        if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pickers(g.getChildAt(it)) } } ?: emptyList()

    /** Drop-off row → date picker (kept) → time picker, its pickers (hour, minute, AM/PM) turned by [turns] → Apply → quote sheet → accept and save. */
    private fun editEnd(detail: Activity, turns: (List<NumberPicker>) -> Unit) {
        rule.onNodeWithText("DROP-OFF TIME").performClick()
        rule.waitForIdle()
        // The date dialog is found by its fragment tag, so this cast and lookup fail if the detail
        // is not a FragmentActivity or the tag changes.
        val date = (detail as FragmentActivity).supportFragmentManager.findFragmentByTag("EndDateDialog") as MaterialDatePicker<*>
        // Confirming without choosing a day keeps the date the picker opened on, so only the time
        // changes.
        date.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        // APPLY appearing marks the time dialog as open, which must happen before the next line
        // takes the latest dialog.
        rule.see("APPLY")
        // The latest dialog is the time dialog shown after the date was confirmed.
        turns(pickers(ShadowDialog.getLatestDialog().window!!.decorView))
        rule.onNodeWithText("APPLY").performClick()
        // The quote sheet must load before its single toggle can be found.
        rule.see("Price details")
        // onNode expects exactly one toggleable node on screen; accepting it enables CONFIRM.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("CONFIRM").performClick()
    }

    /**
     * Setting NumberPicker.value does not notify its OnValueChangeListener, so the listener is
     * invoked through the shadow with the old and new values, as a user's turn would.
     */
    private fun NumberPicker.turn(to: Int) {
        // Captured before the assignment, because the listener is passed the value the picker
        // moved from.
        val old = value
        value = to
        shadowOf(this).onValueChangeListener.onValueChange(this, old, to)
    }

    /** Minutes :00 to :45 (a 15-minute step). */
    private fun editEndBy45Minutes(detail: Activity) = editEnd(detail) { it[1].turn(3) }

    /** Demo East's van by the day (9003) steps its end by the hour: the hour picker shows the end's hour and gives the one it shows. */
    @Test
    fun hourlyEndPickerGivesTheHourItShows() {
        // Switching to Demo East returns that organization's Explore screen, where 9003's card is.
        val east = rule.fleetSwitchedToEast()
        rule.onNodeWithText("reservation #9003").performClick()
        val detail = Host.follow(east).also { rule.see("EAST007") }
        // Shadows the class-level end(), which reads 9002, so that this test reads 9003.
        fun end() = LMSDK.api().getReservationById(9003).execute().body()!!.endReserved
        // The end before editing; both the hour-label check and the final sum start from it.
        val before = Calendar.getInstance().apply { time = end() }
        // Forward by default; turned to -1 below when the label is 11.
        var step = 1
        editEnd(detail) {
            val hours = it[0]
            // The label is displayedValues at the picker's value offset from minValue, since the
            // value itself need not be the hour.
            val shown = hours.displayedValues[hours.value - hours.minValue]
            // Calendar.HOUR runs 0 to 11 and 0 is labelled 12: an end at 12:30 or 00:30 expects
            // "12", one at 15:00 expects "3".
            assertEquals((before[Calendar.HOUR].takeIf { it > 0 } ?: 12).toString(), shown)
            // one hour label on, or back from 11, where on would need the other half of the day
            if (shown == "11") step = -1
            // The step chosen here is also the one the final assertion multiplies, so both
            // directions are checked the same way.
            hours.turn(hours.value + step)
        }
        // The save is asynchronous; poll until the stored end moves.
        rule.until { end().time != before.timeInMillis }
        // 3,600,000 ms is one hour: an end at 14:00 labelled "2" moves to 15:00, one labelled "11"
        // moves back an hour.
        assertEquals(before.timeInMillis + step * 3_600_000L, end().time)
    }

    /** On a 15-minute step the hour label is the hour, and "12" is 12 of the half the AM/PM picker shows: 10:15 AM, PM, then 12 gives 12:15 PM. */
    @Test
    fun quarterHourEndPickerTurnedToPmAnd12GivesNoon() {
        // Tomorrow at 09:00:00.000 local time, so the edited end stays in the future whatever the
        // current clock.
        val start = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // The times are changed in the signedIn callback, before Host.start, so the home and
        // detail load the new 09:00 to 10:15 span (75 minutes).
        val home = rule.home {
            LMSDK.api().updateReservation(9002, ReservationUpdate().also { it.action = ReservationUpdateAction.ALTER_TIMES; it.startReserved = Date(start); it.endReserved = Date(start + 75 * 60_000) }).execute()
        }
        // AM/PM first, then hour: with PM chosen, hour label 12 turns 10:15 AM into 12:15 PM.
        editEnd(detail(home)) { it[2].turn(1); it[0].turn(12) }
        // The toast shows once the save has gone through.
        rule.until { ShadowToast.getTextOfLatestToast() == "Reservation updated." }
        // 09:00 plus 195 minutes (11,700,000 ms) is 12:15.
        assertEquals(start + 195 * 60_000L, end().time)
    }

    @Test
    fun currentReservationUnlocksAndLocksThroughTheActiveModule() {
        val home = rule.home()
        // Checking in starts 9002, which is what makes the lock buttons appear on its detail.
        rule.onNodeWithText("CHECK IN").performClick()
        Host.follow(home)
        // The home stays underneath the flow, so the card is clicked there again to open the
        // detail.
        val detail = detail(home)
        rule.see("IN PROGRESS")
        // Unlock comes before lock so each step's server state differs from the one before it; in
        // the reversed order the first wait could pass without a click having any effect.
        for ((button, locked) in listOf("UNLOCK" to false, "LOCK" to true)) {
            rule.see(button)
            rule.onNodeWithText(button).performClick()
            // vehicleState may be null or lack the key until the command lands, in which case the
            // comparison is simply false and polling goes on.
            rule.until { (api.vehicleState(1003) as Map<*, *>?)?.get("locked") == locked }
        }
        // Host.screenLines renders each text node as Text followed by the quoted text.
        assertTrue(Host.screenLines(detail).containsAll(listOf("Text \"VEHICLE CONNECTION\"", "Text \"Connected\"", "Text \"Check out\"")))
    }

    @Test
    fun editTheEndTimeThroughTheQuote() {
        val detail = detail()
        // Captured before editing so the change can be measured.
        val before = end()
        editEndBy45Minutes(detail)
        rule.until { end() != before }
        // Minutes move from :00 to :45 at a 15-minute step: 2,700,000 ms.
        assertEquals(45 * 60_000L, end().time - before.time)
        // The detail's own time text must also show :45 followed by a space, not only the server.
        rule.until { Host.screenLines(detail).any { it.contains(":45 ") } }
        assertEquals("Reservation updated.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editRefusedByTheApiShowsItsErrorAndChangesNothing() {
        val detail = detail()
        val before = end()
        // Cancelling on the server while the detail still shows the reservation as reserved makes
        // the save below fail.
        LMSDK.api().cancelReservation(9002).execute()
        editEndBy45Minutes(detail)
        // The screen joins the app's message and the server's reason with no space between them,
        // and the text is matched as a whole.
        rule.until { rule.onAllNodesWithText("The reservation could not be saved.Reservation is USERCANCELLED").fetchSemanticsNodes().isNotEmpty() }
        // A refused save leaves the stored end exactly as it was.
        assertEquals(before, end())
    }

    @Test
    fun insurancePolicyOpensThePdfAndPullToRefreshReadsTheApi() {
        val detail = detail()
        rule.onNodeWithText("View the insurance policy for this reservation.").performClick()
        var view: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in view as soon as it
        // appears.
        rule.until { shadowOf(detail).nextStartedActivity?.also { view = it } != null }
        // The PDF is opened as content served by the app's own provider authority, not as a file
        // path.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf", "${detail.packageName}.provider"), listOf(view!!.action, view!!.type, view!!.data!!.authority))
        // The URI's last segment names the file written under the external files directory; it
        // must hold the reservation's plate.
        assertTrue(java.io.File(detail.getExternalFilesDir(null), view!!.data!!.lastPathSegment!!).readText().contains("DEMO003"))

        // The drop-off value is the screen line directly after its label.
        fun dropOff() = Host.screenLines(detail).let { it[it.indexOf("Text \"DROP-OFF TIME\"") + 1] }
        val shown = dropOff()
        // The end moves an hour on the server only, so the screen changes only if it reads the API
        // again.
        LMSDK.api().updateReservation(9002, ReservationUpdate().also { it.action = ReservationUpdateAction.ALTER_TIMES; it.endReserved = Date(end().time + 3_600_000) }).execute()
        // The scrollable node that holds the plate is the detail's; swiping it down triggers the
        // refresh.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("DEMO003"))).performTouchInput { swipeDown() }
        rule.until { dropOff() != shown }
    }

    /** The driver's reservation on [vehicleId], started, with Bluetooth on and allowed: its new UX detail. */
    private fun startedDetail(vehicleId: Long): Activity {
        // Signing in must come before the reservation is created, since it is made for the
        // signed-in driver.
        Host.signIn("driver@demo.test", "Drive123!")
        val now = System.currentTimeMillis()
        // One minute from now to two hours from now, so the start below falls inside the reserved
        // span's lead-in.
        val id = LMSDK.api().createReservation(ReservationCreate().also { it.vehicleId = vehicleId; it.startReserved = Date(now + 60_000); it.endReserved = Date(now + 7_200_000) })
            .execute().body()!!.id
        // A started reservation is what shows the connect and lock controls.
        LMSDK.api().startReservation(id).execute()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Every permission the manifest requests is granted, so no runtime prompt blocks the
        // Bluetooth path.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // Both the BLE feature and an enabled adapter are set before the app starts, so it treats
        // Bluetooth as available.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        PreferencesNgaConfig.ngaEnabledTroughTesterConfig = true
        // The new card must show before it can be clicked.
        val home = Host.start().also { rule.see("reservation #$id") }
        rule.onNodeWithText("reservation #$id").performClick()
        return Host.follow(home)
    }

    /** [text] on screen; the box stand-ins answer on delayed posts, so the looper's clock runs along. */
    private fun seeClocked(text: String) = rule.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun bluetoothVehicleConnectsFromTheDetail() {
        // Vehicle 1006 is the one used for the Bluetooth connection path.
        val detail = startedDetail(1006)
        seeClocked("CONNECT")
        rule.onNodeWithText("CONNECT").performClick()
        // UNLOCK appears only once the connection is made, so waiting for it also waits for the
        // connect.
        seeClocked("UNLOCK")
        assertTrue(Host.screenLines(detail).containsAll(listOf("Text \"LOCK\"", "Text \"Connected\"")))
    }

    @Test
    fun calleBexVehicleConnectsUnlocksAndLocksFromTheDetail() {
        // Same setup as the Bluetooth test, on vehicle 1005.
        startedDetail(1005)
        seeClocked("CONNECT")
        rule.onNodeWithText("CONNECT").performClick()
        seeClocked("UNLOCK")
        // The controller of the module that the connect made active; both lookups are asserted
        // non-null.
        val hw = LMSDK.getActiveModule()!!.hwController!!
        // Unlocking is expected to leave the end confirmation DENIED and locking to make it
        // APPROVED, in this order.
        for ((button, doors) in listOf("UNLOCK" to EndApproval.DENIED, "LOCK" to EndApproval.APPROVED)) {
            rule.onNodeWithText(button).performClick()
            // The main looper's clock is advanced 10 ms on each poll, because the hardware answers
            // arrive as delayed posts.
            rule.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); hw.getEndConfirmState().approval == doors }
        }
        // No message containing "failed" may be left on screen after either command.
        assertTrue(rule.onAllNodesWithText("failed", substring = true).fetchSemanticsNodes().isEmpty())
    }
}
