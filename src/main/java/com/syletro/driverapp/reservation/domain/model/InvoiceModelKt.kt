/*
 * Converts an invoice model into its storage entity. Scalar fields are copied as they are, while
 * the customer and each line item are converted through their own toEntity calls.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceEntity

fun InvoiceModel.toEntity(): InvoiceEntity {

  // A null customer or null item list stays null, and an empty item list maps to an empty list.
  return InvoiceEntity(
    id = this@toEntity.id,
    accountCustomer = this@toEntity.accountCustomer?.toEntity(),
    status = this@toEntity.status,
    description = this@toEntity.description,
    totalInvoiced = this@toEntity.totalInvoiced,
    totalCardPaid = this@toEntity.totalCardPaid,
    totalCreditPaid = this@toEntity.totalCreditPaid,
    totalTax = this@toEntity.totalTax,
    totalPreAuth = this@toEntity.totalPreAuth,
    totalPastDue = this@toEntity.totalPastDue,
    dueTime = this@toEntity.dueTime,
    invoiceItems = this@toEntity.invoiceItems?.map { it.toEntity() }
  )

}
