/*
 * Local storage form of a value held as nullable units and magnitude strings.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class UnitsValueEntity(
    val id: Long = 0,
    var units: String? = null,
    var magnitude: String? = null,
)
