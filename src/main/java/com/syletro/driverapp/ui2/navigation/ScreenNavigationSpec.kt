/*
 * Defines what each screen in Compose navigation must supply: a route string and a composable that
 * draws the screen from the NavController and its back stack entry. Icon, title, arguments and
 * deep links are optional, and default to 0, an empty string and empty lists. The companion
 * collects the reserve specs and the two technicians specs into one list, so callers can register
 * them together.
 */
package com.syletro.driverapp.ui2.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink

import com.syletro.driverapp.ui2.reserve.navigation.ReserveConfirmationNavigationSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReserveFiltersNavigationSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReserveLocationDetailsSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReserveLocationNavigationSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReservePriceAndDetailsSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReserveResultsNavigationSpec
import com.syletro.driverapp.ui2.technicians.navigation.TechniciansResultsNavigationSpec
import com.syletro.driverapp.ui2.technicians.navigation.TechniciansSearchNavigationSpec

interface ScreenNavigationSpec {
    /**
     * The destination key for this screen; each spec in reserveScreens needs its own value.
     */
    val route: String

    @Composable
    fun Content(navController: NavController, backStackEntry: NavBackStackEntry)

    val icon: Int
        get() = 0

    val title: String
        get() = ""

    val arguments: List<NamedNavArgument>
        get() = emptyList()

    val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * reserveScreens is a getter, so every read builds a new list, always in the order written.
     */
    companion object {
        /**
         * Returns all reserve-related screen specs in a single list.
         */
        val reserveScreens: List<ScreenNavigationSpec> get() = listOf(
            ReserveFiltersNavigationSpec,
            ReserveResultsNavigationSpec,
            ReserveConfirmationNavigationSpec,
            ReserveLocationNavigationSpec,
            ReserveLocationDetailsSpec,
            ReservePriceAndDetailsSpec,
            TechniciansSearchNavigationSpec,
            TechniciansResultsNavigationSpec
        )
    }

}
