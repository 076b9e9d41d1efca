/*
 * Holds one optional, mutable disclaimer string that defaults to null.
 */
package com.syletro.driverapp.reservation.domain.model

data class AtCreationModel(
    var disclaimer: String? = null
)
