/*
 * Stores one reservation's start and end as Long values, with optional rules.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class ReserveEntity(
    val id: Long = 0,
    val startReserve: Long,
    val endReserve: Long,
    val currentRules: RuleEntity? = null
)
