/*
 * Local storage form of a vehicle, holding nested type, group and default-file entities plus a
 * string-keyed map of GenericBroker values.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.sdk.api.model.broker.GenericBroker

/**
 * The id defaults to 0 and every other field to null, so an instance can be built with no
 * arguments.
 */
data class VehicleEntity(
    val id: Long = 0,
    var licensePlate: String? = null,
    var name: String? = null,
    var vehicleType: VehicleTypeEntity? = null,
    var group: VehicleGroupEntity? = null,
    var defaultFile: DefaultFileEntity? = null,
    var brokers: Map<String, GenericBroker>? = null,
)
