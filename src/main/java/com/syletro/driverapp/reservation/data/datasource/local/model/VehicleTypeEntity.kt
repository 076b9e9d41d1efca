/*
 * Local storage form of a vehicle type with a nullable make, model, asset class and default file.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class VehicleTypeEntity(
    val id: Long = 0,
    var make: String? = null,
    var model: String? = null,
    var assetClass: String? = null,
    var defaultFile: DefaultFileEntity? = null,
)
