/*
 * Checks that the reservation-type menu in the filters switches the active driver rule. The test
 * grants location, switches the fleet to the east organization and opens the create tab. It then
 * uses the Compose rule to find and click nodes on the followed activity. It expects the heading
 * to move from the day rental to the hourly rule, and the hourly duration range to appear.
 */
package com.syletro.driverapp.compose2

import android.Manifest
import android.app.Application
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.compose.fleetSwitchedToEast
import com.syletro.driverapp.compose.see
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The filters' reservation-type menu, in the organization that has two driver rules, run on Compose's test clock (its popup's frames need it). */
@RunWith(AndroidJUnit4::class)
class ReserveTypeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    /**
     * An empty rule launches nothing itself, so the activities the test starts supply the Compose
     * content while the rule drives its clock.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun reservationTypeMenuSwitchesTheRule() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val east = rule.fleetSwitchedToEast()
        east.findViewById<View>(R.id.nav_create)!!.performClick()
        Host.follow(east)
        rule.see("VAN DAY RENTAL")
        rule.onNodeWithText("VAN DAY RENTAL").performClick()
        rule.onNodeWithText("Van hourly").performClick()
        rule.see("VAN HOURLY")
        rule.see("1 hours - 12 hours")
    }
}
