/*
 * Stores a point as required latitude and longitude, with the id defaulting to 0.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class CoordinatesEntity(
    val id: Long = 0L,
    var lat: Double,
    var lng: Double,
)
