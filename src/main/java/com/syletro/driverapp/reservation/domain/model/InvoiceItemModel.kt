/*
 * Holds one invoice line in the domain layer and converts it to a local storage entity, mapping
 * the nested item type through its own conversion.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceItemEntity

data class InvoiceItemModel (
        var id: Long,
        var description: String? = null,
        var invoiceItemType: InvoiceItemTypeModel? = null,
        var quantity: Double? = null,
        var unitPrice: Long? = null,
        var lineTotal: Long? = null,
        var linePreTax: Long? = null,
        var lineTax: Long? = null,
        var qHumanized: String? = null
)

/**
 * Arguments are positional, so their order must track the entity constructor; the item type moves
 * last here and stays null when unset.
 */
fun InvoiceItemModel.toEntity() = InvoiceItemEntity (
        id,
        description,
        quantity,
        unitPrice,
        lineTotal,
        linePreTax,
        lineTax,
        qHumanized,
        invoiceItemType?.toEntity()
)
