package com.syletro.driverapp.ui2.reserve.navigation

import android.net.Uri
import androidx.navigation.NavController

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
    // Values are inserted unencoded, so no segment may contain "/" or "?", or the route would
    // split into extra segments.
    var navRoute = "reserve_results/$currRulesString/$latLongRadiusString/$locationBundle/$vgRulesString"
    locationList?.let {
        navRoute = "$navRoute?location_list=$it"
    }
    navigate(navRoute)
}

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
    // Only the disclaimer is encoded; Uri.encode returns null for null, so a null disclaimer adds
    // no parameter.
    val disclaimerEncoded: String? = Uri.encode(disclaimer)

    // Pricing is appended first, so when present it always takes the "?".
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
    // An empty locationString adds no selected_location_list parameter.
    if (locationString.isNotEmpty()) {
        navRoute = "$navRoute?selected_location_list=$locationString"
    }
    // Both coordinates are required; a single one is dropped.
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
    // The list and radius go together only when both are set, so a zero radius drops the list as
    // well.
    if (locationString.isNotEmpty() && radius != 0) {
        navRoute = "$navRoute?location_list=${locationString}&radius=$radius"
    }
    // always add the lat/long, even if location not available
    navRoute += (if (navRoute.contains("?")) "&" else "?") + "latitude=${latitude}&longitude=${longitude}"
    // With all defaults the route is "reserve_filters/false?latitude=&longitude=".
    navigate(navRoute)
}

fun NavController.navigateToLocationDetails(
    name: String,
    address: String,
    bhrString: String = ""
) {
    // An empty bhrString leaves the route ending in "/".
    navigate("reserve_location_details/$name/$address/$bhrString")
}

fun NavController.navigateToPriceAndDetails(
    name: String = "",
    pricing: String? = null,
    vgDetails: String = ""
) {
    var navRoute = "reserve_price_and_details/$name/$vgDetails"
    pricing?.let {
        navRoute = "$navRoute?pricing=$it"
    }
    navigate(navRoute)
}
