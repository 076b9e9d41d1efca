/*
 * Holds one invoice as mutable fields: the customer, line items, status, description, totals and
 * due time, with only id required.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.sdk.api.model.constants.InvoiceStatus

data class InvoiceModel(
  var id: Long,
  var accountCustomer: AccountCustomerModel? = null,
  var invoiceItems: List<InvoiceItemModel>? = emptyList(),
  var status: InvoiceStatus? = null,
  var description: String? = null,
  var totalInvoiced: Long? = null,
  var totalCardPaid: Long? = null,
  var totalCreditPaid: Long? = null,
  var totalTax: Long? = null,
  var totalPreAuth: Long? = null,
  var totalPastDue: Long? = null,
  var dueTime: Long? = null
)
