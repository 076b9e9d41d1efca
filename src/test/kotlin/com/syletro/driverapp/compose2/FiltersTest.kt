package com.syletro.driverapp.compose2

import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.syletro.driverapp.LmApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate
import java.time.ZoneOffset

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

    /** The drop-off calendar offers only the days that the rule's 72 hours reach from the pick-up; later days are refused. */
    @Test
    fun dropOffDaysOutsideTheRulesAreRefused() {
        val ui = Ui.reserveTab("driver@demo.test", "Drive123!")
        ui.waitFor("DRIVER RENTAL")
        ui.click("DROP-OFF TIME*")
        val picker = (ui.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("EndDateDialog") as MaterialDatePicker<*>
        val args = picker.requireArguments()
        val validator = args.keySet().map { args.get(it) }.filterIsInstance<CalendarConstraints>().single().dateValidator
        val today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val valid = (0..40).filter { validator.isValid(today + it * 86_400_000L) }
        assertEquals((valid.first()..valid.last()).toList(), valid)
        assertTrue(valid.toString(), valid.size in 3..4 && valid.first() <= 1)
        picker.dismiss()
    }
}
