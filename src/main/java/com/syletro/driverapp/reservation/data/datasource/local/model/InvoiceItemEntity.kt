/*
 * Holds one invoice line as stored locally and maps it to InvoiceItemModel, copying fields
 * unchanged and converting the nested item type through its own toModel.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.InvoiceItemModel

data class InvoiceItemEntity(

    val id: Long = 0,

    var description: String? = null,

    var quantity: Double? = null,

    var unitPrice: Long? = null,

    var lineTotal: Long? = null,

    var linePreTax: Long? = null,

    var lineTax: Long? = null,

    var qHumanized: String? = null,

    var invoiceItemType: InvoiceItemTypeEntity? = null
)

/**
 * A missing item type stays null; quantity keeps its Double value, while the price and line
 * amounts stay Long.
 */
fun InvoiceItemEntity.toModel() =
    InvoiceItemModel(
        id = id,
        invoiceItemType = invoiceItemType?.toModel(),
        description = description,
        quantity = quantity,
        unitPrice = unitPrice,
        lineTotal = lineTotal,
        linePreTax = linePreTax,
        lineTax = lineTax,
        qHumanized = qHumanized
    )
