package com.syletro.driverapp.ui2.technicians.navigation

import androidx.navigation.NavController

/**
 * Navigation specifications for the Technicians Reserve flow
 */

fun NavController.navigateToSearch(
    vin: String? = null,
    vehicleId: String? = null,
    vehiclePlate: String? = null,
    vehicleName: String? = null
) {
    // The route is "technicians_search" plus only the non-empty parameters, in a fixed order. For
    // example, vin "ABC" and vehicleName "Van" give
    // technicians_search?vehicle_vin=ABC&vehicle_name=Van. When every argument is null or empty,
    // the bare route is used.
    val route = buildString {
        append("technicians_search")
        val params = listOfNotNull(
            "vehicle_vin=$vin".takeIf { 
                !vin.isNullOrEmpty()
            },
            "vehicle_id=$vehicleId".takeIf {
                !vehicleId.isNullOrEmpty()
            },
            "vehicle_plate=$vehiclePlate".takeIf {
                !vehiclePlate.isNullOrEmpty()
            },
            "vehicle_name=$vehicleName".takeIf {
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
    // Same scheme as navigateToSearch, with latitude and longitude added last. For example,
    // passing only 1.5 and 2.0 gives technicians_results?latitude=1.5&longitude=2.0.
    val route = buildString {
        append("technicians_results")
        val params = listOfNotNull(
            "vehicle_vin=$vin".takeIf { !vin.isNullOrEmpty() },
            "vehicle_id=$vehicleId".takeIf { !vehicleId.isNullOrEmpty() },
            "vehicle_plate=$vehiclePlate".takeIf { !vehiclePlate.isNullOrEmpty() },
            "vehicle_name=$vehicleName".takeIf { !vehicleName.isNullOrEmpty() },
            "latitude=$latitude".takeIf { !latitude.isNullOrEmpty() },
            "longitude=$longitude".takeIf { !longitude.isNullOrEmpty() }
        )
        if (params.isNotEmpty()) {
            append("?")
            append(params.joinToString("&"))
        }
    }
    this.navigate(route)
}
