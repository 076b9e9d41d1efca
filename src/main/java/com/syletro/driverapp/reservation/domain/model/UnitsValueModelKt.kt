/*
 * Maps a UnitsValueModel to its local entity, copying units and magnitude unchanged, nulls
 * included.
 */
@file:JvmName("UnitsValueModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.UnitsValueEntity

fun UnitsValueModel.toEntity(): UnitsValueEntity {
    return UnitsValueEntity(
        units = units,
        magnitude = magnitude
    )
}
