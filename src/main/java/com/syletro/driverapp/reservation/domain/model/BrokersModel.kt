/*
 * Broker record in which every field, including nested settings, defaults to null.
 */
package com.syletro.driverapp.reservation.domain.model

data class BrokersModel(
    var extId: String? = null,
    var name: String? = null,
    var status: String? = null,
    var settings: BrokerSettingsModel? = null
)
