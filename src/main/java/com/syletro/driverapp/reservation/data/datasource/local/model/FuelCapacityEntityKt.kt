/*
 * Maps a stored fuel capacity to the domain model, copying magnitude and units and dropping the
 * id.
 */
@file:JvmName("FuelCapacityEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.FuelCapacityModel

fun FuelCapacityEntity.toModel(): FuelCapacityModel{
    return FuelCapacityModel(
        magnitude = magnitude,
        units = units
    )
}
