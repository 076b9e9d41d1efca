package com.syletro.driverapp.compose2

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.LmApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** New UX filters: the search kept in Room. */
@RunWith(AndroidJUnit4::class)
class FiltersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    @After
    fun togglesOff() = Ui.testerTogglesOff()

    /** Reservation type and times as the filters show them. */
    private fun Ui.when_() = texts().let { it.subList(it.indexOf("Reservation type"), it.indexOf("Location")) }

    @Test
    fun filtersComeBackFromTheRoomCacheWithTheChosenLocations() {
        val ui = Ui.reserveTab("driver@demo.test", "Drive123!")
        ui.waitFor("DRIVER RENTAL")
        assertTrue(ui.has("1 hours - 72 hours")) // the rule's duration units as the type card reads them
        val before = ui.when_()
        ui.twoLocations()
        assertEquals(before, ui.when_())
        assertTrue(ui.texts().containsAll(listOf("Downtown Garage", "Airport Lot")))
    }
}
