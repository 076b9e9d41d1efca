/*
 * Maps a CoordinatesModel to a CoordinatesEntity by copying lat and lng unchanged.
 */
@file:JvmName("CoordinatesModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.CoordinatesEntity

fun CoordinatesModel.toEntity() = CoordinatesEntity(
    lat = lat,
    lng = lng
)
