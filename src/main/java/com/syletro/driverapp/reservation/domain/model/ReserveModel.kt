/*
 * Reservation window held as two Long bounds with optional rules, convertible into the
 * local-storage entity.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.ReserveEntity

data class ReserveModel(
    val startReserve: Long,
    val endReserve: Long,
    val currentRules: RuleModel? = null
)

/**
 * Bounds are copied as given; rules go through their own toEntity mapping, and null rules stay
 * null.
 */
fun ReserveModel.toEntity(): ReserveEntity =
    ReserveEntity(
        startReserve = this.startReserve,
        endReserve = this.endReserve,
        currentRules = this.currentRules?.toEntity()
    )
