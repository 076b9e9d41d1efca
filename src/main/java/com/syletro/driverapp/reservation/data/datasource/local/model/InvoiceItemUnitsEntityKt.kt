/*
 * Maps stored units to the domain model, passing only total and perUnit, so id is dropped.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.InvoiceItemUnitsModel

fun InvoiceItemUnitsEntity.toModel() = InvoiceItemUnitsModel(
	total = total,
	perUnit = perUnit
)
