/*
 * Pairs a units label with a magnitude, both held as nullable strings.
 */
package com.syletro.driverapp.reservation.domain.model

data class UnitsValueModel(
    var units: String? = null,
    var magnitude: String? = null
)
