/*
 * Stores a fuel capacity as required magnitude and units values, with the id defaulting to 0.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class FuelCapacityEntity(
    val id: Long = 0L,
    var magnitude: Double,
    var units: Double,
)
