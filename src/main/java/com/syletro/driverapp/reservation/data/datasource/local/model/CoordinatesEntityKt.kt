/*
 * Maps stored coordinates to the domain model, copying lat and lng and dropping the id.
 */
@file:JvmName("CoordinatesEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.CoordinatesModel

fun CoordinatesEntity.toModel(): CoordinatesModel {
    return CoordinatesModel(
        lat = lat,
        lng = lng,
    )
}
