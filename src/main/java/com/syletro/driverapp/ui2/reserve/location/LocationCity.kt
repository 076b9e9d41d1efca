/*
 * Pairs a city name with its latitude and longitude coordinates.
 */
package com.syletro.driverapp.ui2.reserve.location

data class LocationCity(
    val name: String,
    val lat: Double,
    val long: Double
)
