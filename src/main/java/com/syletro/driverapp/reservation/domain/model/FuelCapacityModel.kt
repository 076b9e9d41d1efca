/*
 * Holds a fuel capacity as two required, non-null Double values: magnitude and units.
 */
package com.syletro.driverapp.reservation.domain.model

data class FuelCapacityModel(
    var magnitude: Double,
    var units: Double
)
