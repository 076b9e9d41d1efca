/*
 * Stores broker settings: an id defaulting to 0 and an optional, mutable keyfob.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class BrokerSettingsEntity(
    val id: Long = 0L,
    var keyfob: String? = null,
)
