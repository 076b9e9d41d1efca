/*
 * Covers edge paths of home and the detail against the test LM API server: the end-time limit, an
 * empty home refreshed into a far-off reservation, a lock refused while the engine runs, and help
 * plus log out. The top-level reserve() books a vehicle through the SDK's API directly, so a test
 * can set server state before or while a screen is open. Tests that create or start reservations
 * cancel or end them afterwards, in a finally block where the test can fail midway. Looper time
 * moves through pause() or, in LockRefusedTest, through a local run() that moves the looper clock
 * in step with the wall clock.
 */
package com.syletro.driverapp.main

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callebex.sdk.ble.BleManager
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

/**
 * Books [vehicleId] from now + [inMillis] for two hours (7_200_000 ms) and returns the created
 * reservation. An unsuccessful call has a null body, so the !! fails the test right here.
 */
private fun reserve(vehicleId: Long, inMillis: Long) = LMSDK.api().createReservation(ReservationCreate().also {
    it.vehicleId = vehicleId; it.startReserved = Date(System.currentTimeMillis() + inMillis); it.endReserved = Date(System.currentTimeMillis() + inMillis + 7_200_000)
}).execute().body()!!

/** The end time's "+" stops at the rule's maximum duration (72 hours). */
@RunWith(AndroidJUnit4::class)
class EditLimitTest : MainScreenTest() {
    @Test
    fun endTimeCannotPassTheMaximumDuration() {
        val main = startSignedIn()
        dismissDialogs()
        val detail = openEdit(main)
        val root = detail.window.decorView
        val plus = root.findViewById<View>(R.id.increment)!!
        var clicks = 0
        // clicks rises only while "+" is enabled, because && skips clicks++ once isEnabled is
        // false. It therefore ends as the number of taps made, and 400 caps the loop if the button
        // never disables.
        while (plus.isEnabled && clicks++ < 400) plus.performClick()
        // 272 taps reach 4320 minutes, which is 72 × 60. Together with 255 minutes after one tap
        // in DetailTest, this fits 15-minute steps from 240 minutes (240 + 272 × 15 = 4320).
        assertEquals(272, clicks)
        assertTrue(screen(detail), screen(detail).contains("\"4320 minute(s)\""))
        // Closes the detail before the main screen's tabs are removed after the test.
        detail.finish()
        Host.follow(detail, 500)
    }
}

/** With no upcoming reservation home offers a new one; after a pull to refresh, a reservation days ahead shows without its start. */
@RunWith(AndroidJUnit4::class)
class HomeEmptyTest : MainScreenTest() {
    @Test
    fun emptyHomeThenAReservationTooFarAheadToStart() {
        Host.signIn("driver@demo.test", "Drive123!")
        // Cancels reservation 9002, the seeded next reservation, so home opens with nothing ahead.
        LMSDK.api().cancelReservation(9002).execute()
        main = Host.start()
        dismissDialogs()
        val root = main.window.decorView
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.home_empty)!!.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.new_reservation_button)!!.visibility)

        // Three days ahead (3 × 86_400_000 ms), the new reservation is upcoming but too far off to
        // start.
        val later = reserve(1002, 3 * 86_400_000L)
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.home_info_container)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        pause()
        assertTrue(screen(main), screen(main).contains("\"Next reservation\""))
        assertEquals(View.GONE, root.findViewById<View>(R.id.startButton)!!.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.edit_button)!!.visibility)
        // Cancels the booking made above so the server does not keep it after this test.
        LMSDK.api().cancelReservation(later.id).execute()
    }
}

/** The OTK box refuses to lock with the engine running: home shows why, and locks once it is off. */
@RunWith(AndroidJUnit4::class)
class LockRefusedTest : MainScreenTest() {
    @Test
    fun lockIsRefusedWhileTheEngineRuns() {
        Host.signIn("driver@demo.test", "Drive123!")
        // Books vehicle 1005 a minute ahead and starts it, so home opens on a current reservation
        // for that vehicle.
        val started = LMSDK.api().startReservation(reserve(1005, 60_000).id).execute().body()!!
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants every permission the manifest requests, reports BLE support and turns the adapter
        // on, so the connect flow is not stopped by a permission or Bluetooth check.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        try {
            main = Host.start()
            dismissDialogs()
            val root = main.window.decorView
            // the box stand-in answers on delayed posts: the looper's clock runs along
            fun run(ms: Int) = repeat(ms / 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
            // Polls up to 50 times, running 200 ms between checks (about 10 s), for the view to
            // become visible, then clicks it whether or not it appeared.
            fun whenShown(id: Int) = root.findViewById<View>(id)!!.also { v -> repeat(50) { if (v.visibility != View.VISIBLE) run(200) } }.performClick()
            whenShown(R.id.connectVehicle)
            whenShown(R.id.unlock_button)
            run(2000)
            // BleManager.engineRunning is static, so finally resets it; left true, it would refuse
            // locks in later tests.
            BleManager.engineRunning = true
            try {
                whenShown(R.id.lock_button)
                run(2000)
            } finally {
                BleManager.engineRunning = false
            }
            assertEquals(main.getString(R.string.csm_error_running_lock), ShadowToast.getTextOfLatestToast())
            // the warning banner's reset, once confirmed, clears the module session: it takes the reservation's key anew, to connect again
            click(root, R.id.banner_reset)
            run(500)
            // Tapping the banner's reset asks first; the dialog lists title, message, then both
            // buttons.
            assertEquals(listOf("Reset connection", "Reset the vehicle connection?", "Cancel", "Reset"), dialogTexts())
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            run(2000)
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.connectVehicle)!!.visibility)
            // After the reset, connect is offered again and the latest toast is still the refusal,
            // so the reset shows no toast of its own.
            assertEquals(main.getString(R.string.csm_error_running_lock), ShadowToast.getTextOfLatestToast())
        } finally {
            // Ends the started reservation even when an assertion above fails.
            LMSDK.api().endReservation(started.id).execute()
        }
    }
}

/** Help opens the support options; log out clears the session and returns to the auth flow. */
@RunWith(AndroidJUnit4::class)
class HelpAndLogOutTest : MainScreenTest() {
    @Test
    fun helpShowsTheSupportOptionsThenLogOut() {
        Host.signIn("driver@demo.test", "Drive123!")
        val main = Host.start() // not kept for closeTabs: logging out destroys it
        dismissDialogs()
        val root = main.window.decorView
        click(root, R.id.nav_account)
        pause()
        clickText(root, "Help")
        pause(500)
        // The help dialog pairs each channel with its label and ends with Done.
        assertEquals(listOf("Help", "Call us", "Support line", "Text us", "SMS", "Write us", "E-mail", "FAQ", "Answers", "Done"), dialogTexts())
        dismissDialogs()
        clickText(root, "Log out")
        pause(500)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val auth = Host.follow(main)
        // Log out must clear the SDK session and land on FlowActivity, whose sign-in form shows an
        // Email field.
        assertFalse(LMSDK.hasSession())
        assertEquals("FlowActivity", auth.javaClass.simpleName)
        assertTrue(screen(auth), screen(auth).contains("\"Email\""))
    }
}
