/*
 * Holds one optional, mutable keyfob string that defaults to null.
 */
package com.syletro.driverapp.reservation.domain.model

data class BrokerSettingsModel(
    var keyfob: String? = null
)
