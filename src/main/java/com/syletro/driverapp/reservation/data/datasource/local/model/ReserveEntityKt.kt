@file:JvmName("ReserveEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.ReserveModel

/**
 * Copies startReserve and endReserve, drops the id, and keeps null rules as null.
 */
fun ReserveEntity.toModel(): ReserveModel = ReserveModel(
    startReserve = startReserve,
    endReserve = endReserve,
    currentRules = currentRules?.toModel(),
)
