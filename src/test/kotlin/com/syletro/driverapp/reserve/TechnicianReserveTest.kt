package com.syletro.driverapp.reserve

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.reserve.technician.TechnicianReserveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A technician's create: search vehicles available now, reserve one after the confirm dialog; home then shows it. */
@RunWith(AndroidJUnit4::class)
class TechnicianReserveTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            // Runs once, before any test, because JUnit calls a @BeforeClass function on the
            // companion statically through @JvmStatic.
            LmApi.start()
        }
    }

    private fun search(field: Int, text: String): Activity {
        val screen = openCreate("tech@demo.test", "Wrench123!")
        // Fails here if the account is routed to a different create screen, before the id lookups
        // below can throw on a null view.
        assertEquals(TechnicianReserveActivity::class.java, screen.javaClass)
        screen.findViewById<EditText>(field)!!.setText(text)
        click(screen, R.id.search)
        return Host.follow(screen, 1000)
    }

    @Test
    fun technicianFindsByPlateAndReserves() {
        val screen = search(R.id.license_plate, "DEMO002")
        val lines = Host.screenLines(screen)
        assertTrue(lines.toString(), lines.any { "Civic #2" in it })
        // Takes the first row, so it relies on the searched plate putting the vehicle first in the
        // list.
        val row = screen.findViewById<RecyclerView>(R.id.reservationsRecycler)!!.getChildAt(0)
        row.findViewById<android.view.View>(R.id.create_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The toast is the sign that creation has finished, so the home screen is read only after
        // it.
        waitFor { ShadowToast.getTextOfLatestToast() == "Reservation created." }
        val home = Host.screenLines(Host.start())
        assertTrue(home.toString(), home.contains("MaterialTextView \"Civic #2\""))
    }

    @Test
    fun searchWithoutMatchSaysNoVehicles() {
        val screen = search(R.id.vin, "NOSUCHVIN")
        // Screen lines have the form of a view class plus quoted text, and contains needs a whole
        // line to match exactly, not a substring.
        assertTrue(Host.screenLines(screen).toString(), Host.screenLines(screen).contains("MaterialTextView \"No vehicles available for these times.\""))
    }
}
