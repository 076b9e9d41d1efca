/*
 * Stores display info: an id and an optional nested atCreation record.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class DisplayInfoEntity(
    val id: Long = 0L,
    var atCreation: AtCreationEntity? = null,
)
