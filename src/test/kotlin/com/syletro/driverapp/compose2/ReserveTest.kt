/*
 * Robolectric tests of reservation creation on the new UX reserve tab, built from extension
 * helpers that each go one step further: the location search, then two chosen locations back in
 * the filters, then availability results. ReserveTest starts from results or the search and checks
 * results, location hours, prices, a confirmed reservation, guest search and an empty search.
 * reservedCount reads the RESERVED list through LMSDK.api(), which confirm and refusal tests
 * compare before and after RESERVE. ReserveRefusedTest has its own server started for its class.
 */
package com.syletro.driverapp.compose2

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Filters → location (tester mode: lat/lng/radius by hand) → search around the point. */
fun Ui.searchLocations(lat: String, lng: String, radius: String): Ui = apply {
    // The location screen opens from the starred LOCATIONS field; the coordinates are typed in by
    // hand before searching.
    click("LOCATIONS*")
    type("Latitude", lat)
    type("Longitude", lng)
    type("Radius", radius)
    click("Search")
}

/** Picks two locations and returns them to the filters. */
fun Ui.twoLocations(): Ui = searchLocations("34.0", "-118.3", "50").apply {
    click("Downtown Garage")
    click("Airport Lot")
    // Icon 2 is marked Done; the address line seen after it shows the choice is back in the
    // filters.
    clickIcon(2) // Done
    waitFor("1 World Way")
}

/** Picks two locations and checks availability. */
fun Ui.results(): Ui = twoLocations().apply {
    // Waits for the results list, where every vehicle group offers SELECT A VEHICLE.
    click("Check availability")
    waitFor("SELECT A VEHICLE")
}

/** New UX reservation creation (AvailableActivity): filters, location, results, details, confirmation. */
@RunWith(AndroidJUnit4::class)
class ReserveTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            // Started once for the class; its tests share whatever reservations the others leave.
            LmApi.start()
        }
    }

    private fun searchLocations(lat: String, lng: String, radius: String) = Ui.reserveTab("driver@demo.test", "Drive123!").searchLocations(lat, lng, radius)

    private fun results() = Ui.reserveTab("driver@demo.test", "Drive123!").results()

    @Test
    fun resultsShowGroupsWithTheirLocationHoursAndPrices() {
        val ui = results()
        assertTrue(ui.texts().containsAll(listOf("Compact", "Downtown Garage", "Up to")))
        ui.click("PICK-UP AND DROP-OFF")
        ui.waitFor("Location details")
        val hours = ui.texts()
        // A day's hours and open note are the two lines after its name: Saturday has set hours,
        // Monday is open all day.
        assertEquals("08:00 AM - 08:00 PM", hours[hours.indexOf("Saturday") + 1])
        assertEquals("(Open)", hours[hours.indexOf("Saturday") + 2])
        assertEquals("(Open 24 hours)", hours[hours.indexOf("Monday") + 2])
        // Icon 0 returns from the location details to the results.
        ui.clickIcon(0) // back
        ui.click("Compact")
        ui.waitFor("Weekend time")
        assertTrue(ui.texts().containsAll(listOf("\$12.00", "Time", "\$9.00")))
    }


    @Test
    fun confirmationCreatesTheReservationAndOpensActiveReservations() {
        // Only Airport Lot is chosen here, so the confirmation and the new reservation must both
        // name it.
        val ui = searchLocations("34.0", "-118.3", "50").apply { click("Airport Lot"); clickIcon(2); waitFor("1 World Way"); click("Check availability") }
        ui.click("SELECT A VEHICLE")
        ui.waitFor("Confirm reservation")
        assertTrue(ui.has("TOTAL INVOICED") && ui.has("Airport Lot"))
        // Counted just before RESERVE so the +1 below counts only this reservation.
        val before = reservedCount()
        ui.click("RESERVE")
        val next = ui.next()
        // The screen's texts are the failure message if RESERVE does not lead to MainActivity.
        assertEquals(ui.texts().toString(), MainActivity::class.java, next.activity.javaClass)
        next.waitFor("Active")
        assertEquals(before + 1, reservedCount())
        // The highest id among the RESERVED reservations is the one just made.
        val created = LMSDK.api().getReservationList(1, 50, listOf("RESERVED"), emptyMap()).execute().body()!!.maxBy { it.id }
        assertEquals("Airport Lot", created.startReservedLocation.name) // where the confirmation showed it
    }

    @Test
    fun visitorSearchesAndIsAskedToSignInToReserve() {
        // Guest entry and guest search are allowed for this test only; the finally block clears
        // them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("allow_anon_entry" to true, "allow_anon_search" to true))
        try {
            // reserveTab(null) enters as a guest; results are shown, but choosing a vehicle asks
            // for sign-in.
            val ui = Ui.reserveTab(null).results()
            ui.click("SELECT A VEHICLE")
            ui.waitFor("Sign in or create an account to continue.")
            ui.click("Sign in")
            assertEquals(FlowActivity::class.java, ui.next().activity.javaClass)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        }
    }

    @Test
    fun noAvailabilityAroundThePointSaysSo() {
        // A point at 0,0 within a radius of 10 finds no locations.
        val ui = searchLocations("0", "0", "10")
        ui.waitFor("No results")
    }
}

/**
 * Reads only the first page of 50 RESERVED reservations, so the count holds while there are at
 * most 50.
 */
fun reservedCount() = LMSDK.api().getReservationList(1, 50, listOf("RESERVED"), emptyMap()).execute().body()!!.size

/** A class of its own: the cars it takes stay taken in its stand-in. */
@RunWith(AndroidJUnit4::class)
class ReserveRefusedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            // Its own server, because the car this class takes stays taken for any later test on
            // the same server.
            LmApi.start()
        }
    }

    @Test
    fun createRefusedShowsTheApiErrorAndCreatesNothing() {
        val ui = Ui.reserveTab("driver@demo.test", "Drive123!").results()
        ui.click("SELECT A VEHICLE")
        ui.waitFor("Confirm reservation")
        // meanwhile someone takes the group's car
        LMSDK.api().createReservation(ReservationCreate().apply { vehicleId = 1001; userId = LMSDK.user().id }).execute()
        val before = reservedCount()
        ui.click("RESERVE")
        // The server's refusal reaches the screen as text.
        ui.waitFor("No vehicle of this group is free then")
        // The refused RESERVE adds no reservation.
        assertEquals(before, reservedCount())
    }
}
