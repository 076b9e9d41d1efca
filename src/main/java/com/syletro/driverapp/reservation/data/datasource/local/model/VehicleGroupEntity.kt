/*
 * Local storage form of a vehicle group with an optional label, name, default file and display
 * info; every field but id defaults to null.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class VehicleGroupEntity(
    val id: Long = 0,
    var label: String? = null,
    var name: String? = null,
    var defaultFile: DefaultFileEntity? = null,
    var displayInfo: DisplayInfoEntity? = null,
)
