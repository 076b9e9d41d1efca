package com.syletro.driverapp.reservation.data.datasource.local.model

// object containing data shared at the creation of a reservation.
data class AtCreationEntity(
        val id: Long = 0,
        var disclaimer: String? = null
)
