/*
 * Declares the navigation-compose destinations of the reservation flow and the NavController
 * helpers that build routes to them. Each spec object pairs a route template and its typed
 * argument list with a Content composable. That composable reads the back-stack arguments,
 * rebuilds lists and objects from JSON, and gives the screen callbacks that pop back or call one
 * of the navigateTo helpers. A helper must emit path segments in exactly the order of its template
 * and add optional values as query parameters. Text that may hold reserved characters is
 * percent-encoded before interpolation, by toArg or by the caller, because most helpers insert
 * values as given.
 */
package com.syletro.driverapp.ui2.reserve.navigation

import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.driverapp.ui2.navigation.ScreenNavigationSpec
import com.syletro.driverapp.ui2.reserve.confirmation.ReserveConfirmation
import com.syletro.driverapp.ui2.reserve.filters.ReserveFiltersScreen
import com.syletro.driverapp.ui2.reserve.filters.ReserveFiltersViewModel
import com.syletro.driverapp.ui2.reserve.location.ReserveLocationScreen
import com.syletro.driverapp.ui2.reserve.locationDetails.ReserveLocationDetails
import com.syletro.driverapp.ui2.reserve.priceAndDetails.ReservePriceAndDetails
import com.syletro.driverapp.ui2.reserve.results.ReserveResults
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets
import java.util.Calendar
import org.koin.androidx.compose.getViewModel

// Objects travel in routes as URL-encoded JSON, so no segment holds a "/" or "?".
private val gson = Gson()

/**
 * Serializes with Gson and then percent-encodes the JSON; callers put the result straight into a
 * route and must not encode it again.
 */
private fun toArg(value: Any?): String = Uri.encode(gson.toJson(value))

/**
 * Null or empty text yields null without calling Gson, which matters because non-nullable string
 * arguments default to an empty string. The anonymous TypeToken subclass is built with the reified
 * T, so list elements come back as the named class, as with List<AvailableLocations>.
 */
private inline fun <reified T> fromArg(json: String?): T? =
    json?.takeIf { it.isNotEmpty() }?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

/**
 * Uses the device's default time zone; a missing argument read as 0 gives a Calendar at the epoch
 * instant.
 */
private fun calendarOf(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

/**
 * Every string argument gets a default, which makes it optional: an empty string when
 * non-nullable, null when nullable. Readers therefore pair getString with orEmpty or rely on
 * fromArg's empty check.
 */
private fun stringArg(name: String, nullable: Boolean = false) = navArgument(name) {
    type = NavType.StringType
    this.nullable = nullable
    defaultValue = if (nullable) null else ""
}

/**
 * Long arguments get no default, so each route built for them must fill that segment with a
 * number.
 */
private fun longArg(name: String) = navArgument(name) { type = NavType.LongType }

/**
 * Filters destination: load_data is the only path segment, and the location list, radius and
 * coordinates arrive as query values that navigateToFilters may leave out.
 */
object ReserveFiltersNavigationSpec : ScreenNavigationSpec {
    override val route =
        "reserve_filters/{load_data}?location_list={location_list}&radius={radius}&latitude={latitude}&longitude={longitude}"
    override val arguments = listOf(
        navArgument("load_data") { type = NavType.BoolType; defaultValue = false },
        stringArg("location_list", nullable = true),
        navArgument("radius") { type = NavType.IntType; defaultValue = 0 },
        stringArg("latitude"),
        stringArg("longitude"),
    )

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Resolved through Koin and read again inside the results callback, so the selection held
        // at click time is what travels on.
        val viewModel: ReserveFiltersViewModel = getViewModel()
        // Nulls from the screen become 0 or an empty string before the results route is built. The
        // list sent on is the view model's current selectedLocations, not the list this entry
        // received, and the chosen rule object is serialized into the vg_rules segment.
        ReserveFiltersScreen(
            loadLocalData = args?.getBoolean("load_data") ?: false,
            latitude = args?.getString("latitude").orEmpty(),
            longitude = args?.getString("longitude").orEmpty(),
            radius = args?.getInt("radius") ?: 0,
            viewModel = viewModel,
            locationList = fromArg<List<AvailableLocations>>(args?.getString("location_list")).orEmpty(),
            navigateToResults = { start, end, ruleId, lat, lng, radius, location1, location2, location3, rule ->
                navController.navigateToResults(
                    start ?: 0, end ?: 0, ruleId ?: 0, lat.orEmpty(), lng.orEmpty(), radius,
                    location1 ?: 0, location2 ?: 0, location3 ?: 0,
                    toArg(viewModel.selectedLocations.value), toArg(rule)
                )
            },
            navigateToLocationWithSelectedLocations = { lat, lng, start, end, ruleId, selected ->
                navController.navigateToLocation(lat, lng, start ?: 0, end ?: 0, ruleId ?: 0, toArg(selected))
            },
            navigateToLocation = { lat, lng, start, end, ruleId ->
                navController.navigateToLocation(lat, lng, start ?: 0, end ?: 0, ruleId ?: 0)
            },
        )
    }
}

/**
 * Location picker destination: start, end and rule id are required path segments; a selected list
 * and a pair of coordinates are optional query values.
 */
object ReserveLocationNavigationSpec : ScreenNavigationSpec {
    override val route =
        "reserve_location/{start}/{end}/{rule_id}?selected_location_list={selected_location_list}&reserve_latitude={reserve_latitude}&reserve_longitude={reserve_longitude}"
    override val arguments = listOf(
        longArg("start"),
        longArg("end"),
        longArg("rule_id"),
        stringArg("selected_location_list", nullable = true),
        stringArg("reserve_latitude", nullable = true),
        stringArg("reserve_longitude", nullable = true),
    )

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Missing coordinates reach this screen as null rather than an empty string. On return,
        // popBackStack with inclusive set removes the filters entry and every entry above it, this
        // one included, before the new filters entry is pushed; a null radius becomes 0, and
        // navigateToFilters then drops the location list.
        ReserveLocationScreen(
            latitude = args?.getString("reserve_latitude"),
            longitude = args?.getString("reserve_longitude"),
            startReservation = args?.getLong("start") ?: 0,
            endReservation = args?.getLong("end") ?: 0,
            ruleId = args?.getLong("rule_id") ?: 0,
            selectedLocationList = fromArg<List<AvailableLocations>>(args?.getString("selected_location_list")),
            navigateBackWithLocations = { locations, lat, lng, radius ->
                // The filters screen below is replaced by one that loads the returned list.
                navController.popBackStack(ReserveFiltersNavigationSpec.route, inclusive = true)
                navController.navigateToFilters(true, toArg(locations), lat.orEmpty(), lng.orEmpty(), radius ?: 0)
            },
        )
    }
}

/**
 * Results destination with ten required path segments, the last holding the serialized
 * vehicle-group rules, plus an optional location list query.
 */
object ReserveResultsNavigationSpec : ScreenNavigationSpec {
    override val route =
        "reserve_results/{start}/{end}/{rule_id}/{latitude}/{longitude}/{radius}/{location1}/{location2}/{location3}/{vg_rules}?location_list={location_list}"
    override val arguments = listOf(
        longArg("start"),
        longArg("end"),
        longArg("rule_id"),
        stringArg("latitude"),
        stringArg("longitude"),
        navArgument("radius") { type = NavType.IntType },
        longArg("location1"),
        longArg("location2"),
        longArg("location3"),
        stringArg("vg_rules"),
        stringArg("location_list", nullable = true),
    )

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Read once because both the screen and the confirmation callback use these values.
        val start = args?.getLong("start") ?: 0
        val end = args?.getLong("end") ?: 0
        val latitude = args?.getString("latitude").orEmpty()
        val longitude = args?.getString("longitude").orEmpty()
        val radius = args?.getInt("radius") ?: 0
        // For confirmation, the label, location name and both address strings are percent-encoded
        // here. Files always become JSON, while pricing does so only when present. The incoming
        // location_list and vg_rules are encoded again because navigation hands back argument
        // values already decoded. Pickup and drop-off are the raw millis this entry received.
        ReserveResults(
            startReservation = calendarOf(start),
            endReservation = calendarOf(end),
            ruleId = args?.getLong("rule_id") ?: 0,
            latitude = latitude,
            longitude = longitude,
            radius = radius,
            location1 = args?.getLong("location1") ?: 0,
            location2 = args?.getLong("location2") ?: 0,
            location3 = args?.getLong("location3") ?: 0,
            onBack = { navController.popBackStack() },
            // The row hands over the group's label, location name, id, pricing, files, address,
            // address details, price and disclaimer, in that order.
            navigateToConfirmation = { label, locationName, vehicleGroupId, pricing, files, address, addressDetails, price, disclaimer ->
                navController.navigateToConfirmation(
                    pickupDate = start,
                    dropOffDate = end,
                    vehicleGroupDisplayName = Uri.encode(label),
                    locationName = Uri.encode(locationName),
                    vehicleGroupId = vehicleGroupId,
                    pricing = pricing?.let(::toArg),
                    details = toArg(files),
                    locationList = args?.getString("location_list")?.let(Uri::encode),
                    latitude = latitude,
                    longitude = longitude,
                    radius = radius,
                    address = Uri.encode(address),
                    addressDetails = Uri.encode(addressDetails),
                    price = price?.let(Uri::encode),
                    disclaimer = disclaimer,
                    vgRulesString = Uri.encode(args?.getString("vg_rules").orEmpty())
                )
            },
            navigateToLocationDetails = { label, address, bhr ->
                navController.navigateToLocationDetails(Uri.encode(label), Uri.encode(address), toArg(bhr))
            },
            navigateToPriceAndDetails = { label, pricing, files ->
                navController.navigateToPriceAndDetails(Uri.encode(label), pricing?.let(::toArg), toArg(files))
            },
        )
    }
}

/**
 * Location details destination with three required path segments: name, address and a JSON
 * business-hours object.
 */
object ReserveLocationDetailsSpec : ScreenNavigationSpec {
    override val route = "reserve_location_details/{name}/{address}/{bhr}"
    override val arguments = listOf(stringArg("name"), stringArg("address"), stringArg("bhr"))

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // A missing or empty bhr argument falls back to a default BusinessHoursRules instance.
        ReserveLocationDetails(
            locationName = args?.getString("name").orEmpty(),
            locationAddress = args?.getString("address").orEmpty(),
            businessHoursRules = fromArg(args?.getString("bhr")) ?: AvailableVehicleGroup.BusinessHoursRules(),
            onBack = { navController.popBackStack() },
        )
    }
}

/**
 * Price and details destination: name and a JSON file list are path segments, and pricing is an
 * optional query value.
 */
object ReservePriceAndDetailsSpec : ScreenNavigationSpec {
    override val route = "reserve_price_and_details/{name}/{vg_details}?pricing={pricing}"
    override val arguments = listOf(stringArg("name"), stringArg("vg_details"), stringArg("pricing", nullable = true))

    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // With no pricing query, sets is null; a missing file list becomes an empty list.
        ReservePriceAndDetails(
            vehicleGroupName = args?.getString("name").orEmpty(),
            vehicleGroupDetails = fromArg<List<File>>(args?.getString("vg_details")).orEmpty(),
            sets = fromArg(args?.getString("pricing")),
            onBack = { navController.popBackStack() },
        )
    }
}

/**
 * Confirmation destination with twelve required path segments and four optional query values;
 * navigateToConfirmation must emit the path segments in exactly this order.
 */
object ReserveConfirmationNavigationSpec : ScreenNavigationSpec {
    override val route =
        "reserve_confirmation/{pickup}/{dropoff}/{vg_name}/{location_name}/{vg_id}/{details}/{latitude}/{longitude}/{radius}/{address}/{address_details}/{vg_rules}?pricing={pricing}&price={price}&location_list={location_list}&disclaimer={disclaimer}"
    override val arguments = listOf(
        longArg("pickup"),
        longArg("dropoff"),
        stringArg("vg_name"),
        stringArg("location_name"),
        navArgument("vg_id") { type = NavType.IntType },
        stringArg("details"),
        stringArg("latitude"),
        stringArg("longitude"),
        navArgument("radius") { type = NavType.IntType },
        stringArg("address"),
        stringArg("address_details"),
        stringArg("vg_rules"),
        stringArg("pricing", nullable = true),
        stringArg("price", nullable = true),
        stringArg("location_list", nullable = true),
        stringArg("disclaimer", nullable = true),
    )

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content(navController: NavController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Returning to filters re-encodes the stored location_list, since it was decoded on
        // arrival, and always sets load_data to true. With no list, orEmpty and Uri.encode give an
        // empty string, so navigateToFilters leaves the list out. The price-and-details callback
        // always passes rules through toArg, whereas the results screen skips a null pricing.
        ReserveConfirmation(
            pickupDate = calendarOf(args?.getLong("pickup") ?: 0),
            dropOffDate = calendarOf(args?.getLong("dropoff") ?: 0),
            vehicleGroupDisplayName = args?.getString("vg_name").orEmpty(),
            locationName = args?.getString("location_name").orEmpty(),
            address = args?.getString("address").orEmpty(),
            addressDetails = args?.getString("address_details").orEmpty(),
            price = args?.getString("price"),
            extraDisclaimer = args?.getString("disclaimer"),
            vehicleGroupId = args?.getInt("vg_id") ?: 0,
            pricing = fromArg(args?.getString("pricing")),
            details = fromArg<List<File>>(args?.getString("details")).orEmpty(),
            navigateBack = { navController.popBackStack() },
            navigateToFilters = {
                navController.navigateToFilters(
                    true,
                    Uri.encode(args?.getString("location_list").orEmpty()),
                    args?.getString("latitude").orEmpty(),
                    args?.getString("longitude").orEmpty(),
                    args?.getInt("radius") ?: 0
                )
            },
            navigateToPriceAndDetails = { name, rules, files ->
                navController.navigateToPriceAndDetails(Uri.encode(name), toArg(rules), toArg(files))
            },
        )
    }
}

/**
 * Interpolates every value as given. For example, start 1000, end 2000, rule 5, coordinates "1.5"
 * and "2.5", radius 10, locations 7, 0, 0 and rules "R" give
 * reserve_results/1000/2000/5/1.5/2.5/10/7/0/0/R.
 */
fun NavController.navigateToResults(
    startReservation: Long,
    endReservation: Long,
    ruleId: Long,
    latitude: String,
    longitude: String,
    radius: Int,
    location1: Long,
    location2: Long,
    location3: Long,
    locationList: String? = null,
    vgRulesString: String
) {
    val currRulesString = "$startReservation/$endReservation/$ruleId"
    val latLongRadiusString = "$latitude/$longitude/$radius"
    val locationBundle = "$location1/$location2/$location3"
    var navRoute = "reserve_results/$currRulesString/$latLongRadiusString/$locationBundle/$vgRulesString"
    // A null list leaves the query off entirely, so the screen reads that nullable argument as
    // null.
    locationList?.let {
        navRoute = "$navRoute?location_list=$it"
    }
    navigate(navRoute)
}

/**
 * Only the disclaimer is percent-encoded inside this function; every other string must arrive
 * encoded, as the results screen does with Uri.encode and toArg.
 */
fun NavController.navigateToConfirmation(
    pickupDate: Long,
    dropOffDate: Long,
    vehicleGroupDisplayName: String,
    locationName: String,
    vehicleGroupId: Int,
    pricing: String? = null,
    details: String = "",
    locationList: String? = null,
    latitude: String,
    longitude: String,
    radius: Int,
    address: String,
    addressDetails: String,
    price: String? = null,
    disclaimer: String? = null,
    vgRulesString: String
) {
    val latLongRadiusString = "$latitude/$longitude/$radius"

    var navRoute = "reserve_confirmation/$pickupDate/$dropOffDate/$vehicleGroupDisplayName/$locationName/$vehicleGroupId/$details/$latLongRadiusString/$address/$addressDetails/$vgRulesString"
    // Android's Uri.encode returns null for a null input, so a missing disclaimer leaves its
    // parameter out below.
    val disclaimerEncoded: String? = Uri.encode(disclaimer)

    // Pricing, when present, is always the first query value. The contains checks below work as
    // long as no path value holds a literal '?'. For example, no pricing, price "9" and list "L"
    // append ?price=9&location_list=L.
    pricing?.let {
        navRoute = "$navRoute?pricing=$it"
    }
    // each further query parameter is joined with "&" once a "?" is present
    price?.let {
        navRoute += (if (navRoute.contains("?")) "&" else "?") + "price=${price}"
    }
    locationList?.let {
        navRoute += (if (navRoute.contains("?")) "&" else "?") + "location_list=$locationList"
    }
    disclaimerEncoded?.let {
        navRoute += (if (navRoute.contains("?")) "&" else "?") + "disclaimer=${disclaimerEncoded}"
    }
    navigate(navRoute)
}

/**
 * Coordinates are added only as a pair, when both are non-null. For example, start 1, end 2, rule
 * 3, no list and coordinates "4" and "5" give
 * reserve_location/1/2/3?reserve_latitude=4&reserve_longitude=5.
 */
fun NavController.navigateToLocation(
    latitude: String? = null,
    longitude: String? = null,
    startReservation: Long,
    endReservation: Long,
    ruleId: Long,
    locationString: String = ""
) {
    val currRulesString = "$startReservation/$endReservation/$ruleId"
    var navRoute = "reserve_location/$currRulesString"
    // The default empty string means no selected list is sent.
    if (locationString.isNotEmpty()) {
        navRoute = "$navRoute?selected_location_list=$locationString"
    }
    if (latitude != null && longitude != null) {
        navRoute += (if (navRoute.contains("?")) "&" else "?") + "reserve_latitude=${latitude}&reserve_longitude=${longitude}"
    }
    navigate(navRoute)
}

fun NavController.navigateToFilters(
    loadData: Boolean = false,
    locationString: String = "",
    latitude: String = "",
    longitude: String = "",
    radius: Int = 0
) {
    var navRoute = "reserve_filters/$loadData"
    // The list and radius travel only together: a non-empty list with radius 0 is dropped. For
    // example, loadData true, list "L", radius 5 and coordinates "1" and "2" give
    // reserve_filters/true?location_list=L&radius=5&latitude=1&longitude=2.
    if (locationString.isNotEmpty() && radius != 0) {
        navRoute = "$navRoute?location_list=${locationString}&radius=$radius"
    }
    // always add the lat/long, even if location not available
    navRoute += (if (navRoute.contains("?")) "&" else "?") + "latitude=${latitude}&longitude=${longitude}"
    navigate(navRoute)
}

/**
 * All three values become path segments. Name and address must arrive encoded, and bhrString is
 * read back as JSON, so callers pass toArg output.
 */
fun NavController.navigateToLocationDetails(
    name: String,
    address: String,
    bhrString: String = ""
) {
    navigate("reserve_location_details/$name/$address/$bhrString")
}

fun NavController.navigateToPriceAndDetails(
    name: String = "",
    pricing: String? = null,
    vgDetails: String = ""
) {
    // vgDetails fills a required path segment, while pricing, when given, becomes the only query
    // value.
    var navRoute = "reserve_price_and_details/$name/$vgDetails"
    pricing?.let {
        navRoute = "$navRoute?pricing=$it"
    }
    navigate(navRoute)
}
