@file:JvmName("ReserveEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.ReserveModel

/**
 * Renames startReserve and endReserve to startTime and endTime, drops the id, and keeps null rules
 * as null.
 */
fun ReserveEntity.toModel(): ReserveModel = ReserveModel(
    startTime = startReserve,
    endTime = endReserve,
    currentRules = currentRules?.toModel(),
)
