/*
 * Describes an invoice item type and converts it to its storage entity, passing the optional units
 * through their own mapping and keeping null units null.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceItemTypeEntity

data class InvoiceItemTypeModel (
        var id: Long,
        var name: String,
        var units: InvoiceItemUnitsModel? = null
)

fun InvoiceItemTypeModel.toEntity() = InvoiceItemTypeEntity (
        id,
        name,
        units?.toEntity()
)
