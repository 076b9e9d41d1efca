/*
 * Maps a FuelCapacityModel to a FuelCapacityEntity, copying the magnitude and units Double values
 * straight across.
 */
@file:JvmName("FuelCapacityModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.FuelCapacityEntity

fun FuelCapacityModel.toEntity() = FuelCapacityEntity(
    magnitude = magnitude,
    units = units
)
