/*
 * Converts a stored vehicle into VehicleModel, converting nested entities when present and passing
 * the broker map through as is.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.VehicleModel

/**
 * Arguments are positional, and name comes before licensePlate here, the reverse of
 * VehicleEntity's field order.
 */
internal fun VehicleEntity.toModel() =
  VehicleModel(
    id,
    name,
    licensePlate,
    vehicleType?.toModel(),
    defaultFile?.toModel(),
    group?.toModel(),
    brokers,
  )
