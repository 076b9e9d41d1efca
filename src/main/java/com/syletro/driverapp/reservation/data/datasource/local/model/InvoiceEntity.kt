/*
 * Holds an invoice as stored locally and turns it into the domain InvoiceModel. toModel copies
 * each scalar field unchanged and maps the nested customer and every item through their own
 * toModel functions.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.InvoiceModel
import com.syletro.sdk.api.model.constants.InvoiceStatus

/**
 * Every field but invoiceItems has a default, so callers must pass invoiceItems explicitly, even
 * if only as null.
 */
data class InvoiceEntity(

    val id: Long = 0,

    var accountCustomer: AccountCustomerEntity? = null,

    var status: InvoiceStatus? = null,

    var description: String? = null,

    var totalInvoiced: Long? = null,

    var totalCardPaid: Long? = null,

    var totalCreditPaid: Long? = null,

    var totalTax: Long? = null,

    var totalPreAuth: Long? = null,

    var totalPastDue: Long? = null,

    var dueTime: Long? = null,

    var invoiceItems: List<InvoiceItemEntity>?
)

/**
 * A null item list or customer stays null in the model rather than becoming empty.
 */
fun InvoiceEntity.toModel() =
    InvoiceModel(
        id = id,
        invoiceItems = invoiceItems?.map { it.toModel() },
        accountCustomer = accountCustomer?.toModel(),
        status = status,
        description = description,
        totalInvoiced = totalInvoiced,
        totalCardPaid = totalCardPaid,
        totalCreditPaid = totalCreditPaid,
        totalTax = totalTax,
        totalPreAuth = totalPreAuth,
        totalPastDue = totalPastDue,
        dueTime = dueTime
    )
