/*
 * Pairs a latitude and a longitude, both as doubles, in one value.
 */
package com.syletro.driverapp.reservation.domain.model

data class CoordinatesModel(
    val lat: Double,
    val lng: Double
)
