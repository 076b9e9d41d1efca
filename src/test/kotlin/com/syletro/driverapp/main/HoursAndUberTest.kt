/*
 * Checks two dialogs around reservations: a search result outside business hours that offers the
 * hours dialog, and a refused Uber sync of a started reservation. BusinessHoursTest drives the
 * reserve screen through its ReserveViewModel, setting the times, location and availability
 * directly, then books the result. UberSyncTest starts a reservation through the API before home
 * opens, then follows the sync dialog through retry and continue.
 */
package com.syletro.driverapp.main

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.driverapp.reserve.waitFor
import com.syletro.driverapp.ui.dialog.BhrDialogFragment
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.util.ApiDateParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date

/** A search outside business hours (next Saturday 22:00 UTC) offers the hours dialog; the home card has no hours button. */
@RunWith(AndroidJUnit4::class)
class BusinessHoursTest : MainScreenTest() {
    @Test
    fun resultOutsideBusinessHoursShowsTheHoursDialog() {
        // Location permission lets the reserve screen get as far as its map and results.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = Host.follow(startSignedIn().also { click(it.window.decorView, R.id.nav_create) })
        val vm = ViewModelProvider(screen as androidx.fragment.app.FragmentActivity)[ReserveViewModel::class.java]
        // next(SATURDAY) is always after today, so the start falls 1 to 7 days ahead at 22:00 UTC,
        // and the end is two hours later (7200 s).
        val start = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(DayOfWeek.SATURDAY)).atTime(22, 0).toInstant(ZoneOffset.UTC)
        vm.startReserved.value = Calendar.getInstance().apply { time = Date.from(start) }
        vm.endReserved.value = Calendar.getInstance().apply { time = Date.from(start.plusSeconds(7200)) }
        // Opens the location picker, then the results list, pausing 300 ms after each.
        listOf(R.id.open_location_select, R.id.open_results).forEach { click(screen.window.decorView, it); pause(300) }
        // what the map does once its camera is placed (see ReserveActivityTest)
        vm.selfLocation.value = Location("fused").apply { latitude = 34.0522; longitude = -118.2437 }
        // Fills available with the server's answer for the same point, a 60000-meter radius, the
        // current rules and the two-hour window.
        vm.available.value = LMSDK.api().getAvailable(LMSDK.user().id, 34.0522, -118.2437, "60000.0meters", vm.requireCurrentVgRules().id,
            null, null, ApiDateParam(Date.from(start)), ApiDateParam(Date.from(start.plusSeconds(7200)))).execute().body()
        val card = screen.findViewById<LinearLayout>(R.id.availability_list)!!.getChildAt(0)
        shadowOf(screen).resetIsFinishing() // without Play services the map's location lookup closed the screen
        click(card, R.id.check_bhr_button)
        pause(1000)
        val hours = dialogTexts()
        // The hours list Friday as open all day and Saturday as 08:00 AM to 08:00 PM.
        assertTrue(hours.toString(), hours.containsAll(listOf("Friday", "Open 24 hours", "Saturday", "08:00 AM - 08:00 PM")))
        // the system parcels the open dialog's argument when the screen saves its state
        val hoursDialog = screen.supportFragmentManager.fragments.filterIsInstance<BhrDialogFragment>().single()
        // writeBundle throws if any argument value cannot be written to a Parcel, so this catches
        // that before a real state save would.
        Parcel.obtain().apply { writeBundle(hoursDialog.requireArguments()) }.recycle()
        dismissDialogs()

        // Tapping the card books it: follow to the confirm screen, accept the terms, create, then
        // wait for the created toast.
        card.performClick()
        Host.follow(screen, 500)
        screen.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true
        screen.findViewById<TextView>(R.id.create_button)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Reservation created." }
        // Removes the old main screen's tabs before a new main screen opens, so their EventBus
        // registrations do not linger.
        closeTabs(main)
        main = Host.start()
        dismissDialogs()
        // Home now shows the booking as upcoming, and the card has no business-hours button.
        assertTrue(screen(main), screen(main).contains("\"Upcoming\""))
        assertFalse(screen(main), screen(main).contains("Business hours"))
    }
}

/** A refused Uber sync of the reservation in progress: the dialog shows the API's error, retry sends again, continue leaves the banner. */
@RunWith(AndroidJUnit4::class)
class UberSyncTest : MainScreenTest() {
    /**
     * Returns the latest shown dialog that is still showing and carries the Uber error field, or
     * null once none is open.
     */
    private fun uberDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.uber_broker_error) != null }

    @Test
    fun refusedSyncShowsTheErrorRetriesAndContinues() {
        Host.signIn("driver@demo.test", "Drive123!")
        val now = System.currentTimeMillis()
        // Creates a booking for vehicle 1002, a minute ahead for two hours, and starts it before
        // home opens, so home finds a current reservation to sync.
        LMSDK.api().startReservation(LMSDK.api().createReservation(ReservationCreate().also {
            it.vehicleId = 1002; it.startReserved = Date(now + 60_000); it.endReserved = Date(now + 7_200_000)
        }).execute().body()!!.id).execute()
        main = Host.start()
        waitFor { uberDialog() != null }
        val first = uberDialog()!!
        assertEquals("The vehicle is not registered with Uber", first.findViewById<TextView>(R.id.uber_broker_error)!!.text.toString())

        first.findViewById<View>(R.id.uber_btn_retry)!!.performClick()
        // Retry must open a new dialog; !== compares identity, so the first instance still showing
        // does not count.
        waitFor { uberDialog().let { it != null && it !== first } }
        uberDialog()!!.findViewById<View>(R.id.uber_btn_continue)!!.performClick()
        pause(500)
        // Continue leaves no Uber dialog showing, and home keeps the sync-failed banner.
        assertEquals(null, uberDialog())
        assertTrue(screen(main), screen(main).contains("\"Account sync failed.\""))
    }
}
