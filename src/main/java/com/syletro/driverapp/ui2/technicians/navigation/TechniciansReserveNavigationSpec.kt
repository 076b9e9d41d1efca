/*
 * Builds and resolves routes for the technicians search and results screens, carrying optional
 * vehicle details and, for results, a location as query parameters. navigateToSearch and
 * navigateToResults turn non-empty arguments into a query string. The two specs declare matching
 * route patterns in which every argument is optional, and read the values back from the back stack
 * entry. Each spec wires its screen's callback to the other builder, so the same vehicle data
 * moves between search and results in both directions.
 */
package com.syletro.driverapp.ui2.technicians.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.syletro.driverapp.ui2.navigation.ScreenNavigationSpec
import com.syletro.driverapp.ui2.technicians.results.TechniciansResultsScreen
import com.syletro.driverapp.ui2.technicians.search.TechniciansSearchScreen

/**
 * Navigation specifications for the Technicians Reserve flow
 */

fun NavController.navigateToSearch(
    vin: String? = null,
    vehicleId: String? = null,
    vehiclePlate: String? = null,
    vehicleName: String? = null
) {
    // Only non-empty values become parameters, and each is URL-encoded. For example, vin "1A 2"
    // and plate "X" give technicians_search?vehicle_vin=1A%202&vehicle_plate=X, while no values
    // give plain technicians_search.
    val route = buildString {
        append("technicians_search")
        val params = listOfNotNull(
            "vehicle_vin=${Uri.encode(vin)}".takeIf { 
                !vin.isNullOrEmpty()
            },
            "vehicle_id=${Uri.encode(vehicleId)}".takeIf {
                !vehicleId.isNullOrEmpty()
            },
            "vehicle_plate=${Uri.encode(vehiclePlate)}".takeIf {
                !vehiclePlate.isNullOrEmpty()
            },
            "vehicle_name=${Uri.encode(vehicleName)}".takeIf {
                !vehicleName.isNullOrEmpty()
            }
        )
        if (params.isNotEmpty()) {
            append("?")
            append(params.joinToString("&"))
        }
    }
    this.navigate(route)
}

fun NavController.navigateToResults(
    vin: String? = null,
    vehicleId: String? = null,
    vehiclePlate: String? = null,
    vehicleName: String? = null,
    latitude: String? = null,
    longitude: String? = null
) {
    // Same scheme as navigateToSearch, with latitude and longitude added; these travel as strings,
    // not numbers.
    val route = buildString {
        append("technicians_results")
        val params = listOfNotNull(
            "vehicle_vin=${Uri.encode(vin)}".takeIf { !vin.isNullOrEmpty() },
            "vehicle_id=${Uri.encode(vehicleId)}".takeIf { !vehicleId.isNullOrEmpty() },
            "vehicle_plate=${Uri.encode(vehiclePlate)}".takeIf { !vehiclePlate.isNullOrEmpty() },
            "vehicle_name=${Uri.encode(vehicleName)}".takeIf { !vehicleName.isNullOrEmpty() },
            "latitude=${Uri.encode(latitude)}".takeIf { !latitude.isNullOrEmpty() },
            "longitude=${Uri.encode(longitude)}".takeIf { !longitude.isNullOrEmpty() }
        )
        if (params.isNotEmpty()) {
            append("?")
            append(params.joinToString("&"))
        }
    }
    this.navigate(route)
}

private val vehicleKeys = listOf("vehicle_vin", "vehicle_id", "vehicle_plate", "vehicle_name")

/**
 * Every argument is a nullable string defaulting to null, so any subset can be left out of the
 * route and then arrives as null.
 */
private fun optionalArgs(keys: List<String>) = keys.map {
    navArgument(it) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

object TechniciansSearchNavigationSpec : ScreenNavigationSpec {
    /**
     * Expands to
     * technicians_search?vehicle_vin={vehicle_vin}&vehicle_id={vehicle_id}&vehicle_plate={vehicle_plate}&vehicle_name={vehicle_name}.
     * The names must match those written by navigateToSearch.
     */
    override val route = "technicians_search?" + vehicleKeys.joinToString("&") { "$it={$it}" }
    override val arguments = optionalArgs(vehicleKeys)

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        // The arguments bundle may be absent, in which case every value passed to the screen is
        // null.
        val args = backStackEntry.arguments
        TechniciansSearchScreen(
            vin = args?.getString("vehicle_vin"),
            vehicleId = args?.getString("vehicle_id"),
            vehiclePlate = args?.getString("vehicle_plate"),
            vehicleName = args?.getString("vehicle_name"),
            navigateToResults = { vin, vehicleId, vehiclePlate, vehicleName, lat, lon ->
                navController.navigateToResults(vin, vehicleId, vehiclePlate, vehicleName, lat, lon)
            },
        )
    }
}

object TechniciansResultsNavigationSpec : ScreenNavigationSpec {
    /**
     * Adds the location keys after the vehicle keys. navigateToResults may send any subset of
     * them, and the missing ones resolve to null.
     */
    private val keys = vehicleKeys + listOf("latitude", "longitude")
    override val route = "technicians_results?" + keys.joinToString("&") { "$it={$it}" }
    override val arguments = optionalArgs(keys)

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        TechniciansResultsScreen(
            vin = args?.getString("vehicle_vin"),
            vehicleId = args?.getString("vehicle_id"),
            vehiclePlate = args?.getString("vehicle_plate"),
            vehicleName = args?.getString("vehicle_name"),
            latitude = args?.getString("latitude"),
            longitude = args?.getString("longitude"),
            navigateToSearch = { vin, vehicleId, vehiclePlate, vehicleName ->
                navController.navigateToSearch(vin, vehicleId, vehiclePlate, vehicleName)
            },
        )
    }
}
