/*
 * Exercises reservation creation against the LM API server: duration and rule set, finding and
 * picking a vehicle, and creating or being refused. open signs in, reaches ReserveActivity through
 * the create tab and takes its ReserveViewModel. Where the map would act, the tests write to that
 * view model: mapSearch sets the self location and fills available from the API, and
 * pickFirstResult opens the result list and taps the first card. The server restarts after each
 * test, because tests create and cancel reservations, add cards and delete payment methods.
 */
package com.syletro.driverapp.reserve

import android.location.Location
import android.widget.CheckBox
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.registration.addCard
import com.syletro.driverapp.ui.dialog.CreateErrorDialogFragment
import com.syletro.driverapp.ui.reserve.driver.ReserveActivity
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.util.ApiDateParam
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * First-generation reservation creation from the main screen. The Google map needs Play services, which
 * Robolectric doesn't host: [mapSearch] does what the map does once its camera is placed.
 */
@RunWith(AndroidJUnit4::class)
class ReserveActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    /** A fresh stand-in (seed state) for the next test's app, which reads its address when it starts. */
    @After fun freshStandIn() { LmApi.start() }

    private fun open(): Pair<ReserveActivity, ReserveViewModel> {
        val screen = openCreate("driver@demo.test", "Drive123!") as ReserveActivity
        // The view model is taken from the screen's own provider, so the test shares the instance
        // the screen observes.
        return screen to ViewModelProvider(screen)[ReserveViewModel::class.java]
    }

    /** AvailableMapFragment's search around the camera's centre with the chosen times (its fetchScheduledAvailability). */
    private fun mapSearch(vm: ReserveViewModel, lat: Double, lng: Double, radius: String) {
        // The self location is set to the same centre the search uses.
        vm.selfLocation.value = Location("fused").apply { latitude = lat; longitude = lng }
        // The rule set, location and times come from the view model, so the screen must already
        // have set them; the radius is a string with its unit.
        vm.available.value = LMSDK.api().getAvailable(LMSDK.user().id, lat, lng, radius, vm.requireCurrentVgRules().id,
            vm.locationId.value, null, ApiDateParam(vm.requireStartReservedValue().time), ApiDateParam(vm.requireEndReservedValue().time))
            .execute().body()
    }

    /** Opens the results from the location overlay (the map searches again at the selected location) and taps the first card. */
    private fun pickFirstResult(screen: ReserveActivity, vm: ReserveViewModel, lat: Double, lng: Double, radius: String) {
        // Opening the results before searching matches the map searching again at the selected
        // location.
        click(screen, R.id.open_results)
        mapSearch(vm, lat, lng, radius)
        // The list's first child is the first result card; follow lets the confirm step open.
        screen.findViewById<LinearLayout>(R.id.availability_list)!!.getChildAt(0).performClick()
        Host.follow(screen, 500)
    }

    @Test
    fun customerReservesAVehicleThatThenShowsOnHome() {
        val (screen, vm) = open()
        // The default duration is 120 minutes, and one increment adds 15.
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"120 minute(s)\""))
        click(screen, R.id.increment)
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"135 minute(s)\""))
        click(screen, R.id.refresh_button) // one rule set: no dropdown, the refresh still asks for a new self location
        assertEquals(0, vm.selfLocationRefresh.value)
        click(screen, R.id.open_location_select)
        mapSearch(vm, 34.0522, -118.2437, "60000.0meters")
        // A marker tap is done by setting the selection; first throws if no location has that
        // name.
        vm.selectedLocation.value = vm.available.value!!.locations.first { it.name == "Airport Lot" } // a marker tap
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"Airport Lot - 1 World Way\""))
        click(screen, R.id.launch_map)
        // The launch button opens a geo URI that uses the selected lot's coordinates as both
        // position and query.
        assertEquals("geo:33.9416,-118.4085?q=33.9416,-118.4085", org.robolectric.Shadows.shadowOf(screen.application).nextStartedActivity.dataString)
        pickFirstResult(screen, vm, 34.0522, -118.2437, "60000.0meters")
        val lines = Host.screenLines(screen)
        // The summary turns 135 minutes into 2.25 hours.
        assertTrue(lines.toString(), lines.containsAll(listOf("MaterialTextView \"Airport Lot\"", "MaterialTextView \"2.25 hours\"",
            "MaterialTextView \"A hold is placed on your card. Fuel is included.\"")))
        val create = screen.findViewById<TextView>(R.id.create_button)!!
        // Create is disabled until the terms box is checked.
        assertFalse(create.isEnabled)
        screen.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true
        assertTrue(create.isEnabled)
        create.performClick()
        // Success is visible only as a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "Reservation created." }
        // Restarting the host shows the new reservation on the home screen.
        val home = Host.screenLines(Host.start())
        assertTrue(home.toString(), home.contains("MaterialTextView \"1 World Way\""))
    }

    @Test
    fun fleetReservesAVanByTheHourWithThePickedEnd() {
        val screen = openCreate("fleet@demo.test", "Fleet123!", service = 1) as ReserveActivity // Demo East
        val vm = ViewModelProvider(screen)[ReserveViewModel::class.java]
        val rules = screen.findViewById<Spinner>(R.id.vg_dropdown)!!
        // This service's dropdown lists two rule sets, and the hourly one is then selected.
        assertEquals(listOf("Van day rental", "Van hourly"), (0 until rules.count).map { rules.getItemAtPosition(it).toString() })
        rules.setSelection(1)
        Host.follow(screen, 500)
        // Hourly rules show the duration in hours.
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"2 hour(s)\""))
        screen.findViewById<View>(R.id.end_selector)!!.findViewById<View>(R.id.datetime_box)!!.performClick()
        // The picker moves the end by one hour label; the time it returns must be the one the view
        // model now holds.
        val end = pickEndHourOn(screen, vm.requireEndReservedValue().clone() as Calendar)
        assertEquals(end.time, vm.requireEndReservedValue().time)
        addCard() // the stand-in refuses the hold without one
        click(screen, R.id.open_location_select)
        mapSearch(vm, 34.1, -118.1, "5000.0meters")
        pickFirstResult(screen, vm, 34.1, -118.1, "5000.0meters")
        screen.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true
        screen.findViewById<TextView>(R.id.create_button)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Reservation created." }
        // The new reservation is found by its start time among the first 50 RESERVED ones, and its
        // end must be the picked one.
        val made = LMSDK.api().getReservationList(1, 50, listOf("RESERVED"), emptyMap()).execute().body()!!.single { it.startReserved == vm.requireStartReservedValue().time }
        assertEquals(end.time, made.endReserved)
    }

    @Test
    fun durationStopsAtTheRulesMinimum() {
        val (screen, _) = open()
        // Four decrements of 15 from 120 reach 60, and decrement is then disabled at the minimum.
        repeat(4) { click(screen, R.id.decrement) }
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"60 minute(s)\""))
        assertFalse(screen.findViewById<TextView>(R.id.decrement)!!.isEnabled)
    }

    @Test
    fun refusedCreateShowsTheApiErrorInTheCreateErrorDialog() {
        val (screen, vm) = open()
        click(screen, R.id.open_location_select)
        mapSearch(vm, 33.7361, -118.2922, "5000.0meters")
        pickFirstResult(screen, vm, 33.7361, -118.2922, "5000.0meters")
        // someone takes the car meanwhile
        val taken = LMSDK.api().createReservation(ReservationCreate().apply {
            vehicleId = vm.available.value!!.results[0].vehicle.id
            startReserved = vm.requireStartReservedValue().time
            endReserved = vm.requireEndReservedValue().time
        }).execute().body()!!
        screen.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true
        /** Presses create and returns the create error dialog that the confirm step then shows. */
        fun refused(): CreateErrorDialogFragment {
            screen.findViewById<TextView>(R.id.create_button)!!.performClick()
            // The error dialog is a child of the fragment in the bottom sheet container, not of
            // the activity.
            val confirm = screen.supportFragmentManager.findFragmentById(R.id.bottom_sheet_content)!!
            waitFor { confirm.childFragmentManager.findFragmentByTag(CreateErrorDialogFragment.TAG) != null }
            return confirm.childFragmentManager.findFragmentByTag(CreateErrorDialogFragment.TAG) as CreateErrorDialogFragment
        }
        fun CreateErrorDialogFragment.message() = requireDialog().findViewById<TextView>(R.id.message)!!.text.toString()
        val error = refused()
        val message = error.message()
        assertTrue(message, message.contains("The vehicle is taken at that time"))
        // the car is free again, but the card for the hold is gone
        error.dismissNow()
        // Cancelling frees the vehicle, so the next refusal comes from the payment hold.
        LMSDK.api().cancelReservation(taken.id).execute()
        LMSDK.api().deletePaymentMethod(701).execute()
        val preauth = refused().message()
        // The API's reason is shown after the authorization prefix as a dashed line.
        assertTrue(preauth, preauth.contains("The payment authorization failed:\n- No default payment method to place the hold on"))
    }
}
