package com.syletro.driverapp.compose2

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ReservationCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Searches the Corolla by part of its VIN in the technicians' screens and taps Reserve on it. */
fun corollaFound(): Ui = Ui.reserveTab("tech@demo.test", "Wrench123!").apply {
    type("VIN", "0000000001")
    click("Search")
    waitFor("Corolla #1")
    click("Reserve")
    waitFor("Reserve vehicle 1001?")
}

/** Technicians (TechniciansReserveActivity): search, paged available-now results, reserve with its confirm dialog. */
@RunWith(AndroidJUnit4::class)
class TechniciansTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    @Test
    fun reserveConfirmedOpensActiveReservations() {
        val ui = corollaFound()
        ui.click("RESERVE")
        assertEquals("Reservation created.", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java, ui.next().activity.javaClass)
    }
}

/** A class of its own: the vehicle it takes stays taken in its stand-in. */
@RunWith(AndroidJUnit4::class)
class TechniciansRefusedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    @Test
    fun reserveRefusedShowsTheApiErrorAndStays() {
        val ui = corollaFound()
        // someone takes the vehicle meanwhile
        LMSDK.api().createReservation(ReservationCreate().apply { vehicleId = 1001; userId = LMSDK.user().id }).execute()
        ui.click("RESERVE")
        ui.settle(1000)
        assertEquals("The vehicle is taken at that time", ShadowToast.getTextOfLatestToast())
        assertFalse(ui.activity.isFinishing)
    }
}
