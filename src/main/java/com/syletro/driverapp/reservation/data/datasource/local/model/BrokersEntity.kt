/*
 * Stores a broker with a nullable name, external id, status and nested settings.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class BrokersEntity(
    val id: Long = 0L,
    var name: String? = null,
    var extId: String? = null,
    var status: String? = null,
    var settings: BrokerSettingsEntity? = null,
)
