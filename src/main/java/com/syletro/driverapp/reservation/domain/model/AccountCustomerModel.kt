package com.syletro.driverapp.reservation.domain.model

/**
 * Customer information
 *
 * @param id Customer's id
 * @param customerName Customer's name
 */
data class AccountCustomerModel(
  var id: Long,
  var customerName: String
)
