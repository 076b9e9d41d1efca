package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceItemUnitsEntity

/**
 * Both labels are non-null, so every mapped units entity gets both values.
 */
data class InvoiceItemUnitsModel (
        var total: String,
        var perUnit: String
)

// The entity's id is left at its default value.
fun InvoiceItemUnitsModel.toEntity() = InvoiceItemUnitsEntity (
        total = total,
        perUnit = perUnit
)
