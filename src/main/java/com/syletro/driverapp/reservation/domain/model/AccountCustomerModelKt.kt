/*
 * Builds the local storage entity for a customer from its id and name.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.AccountCustomerEntity

fun AccountCustomerModel.toEntity(): AccountCustomerEntity =
  AccountCustomerEntity(id, customerName)
