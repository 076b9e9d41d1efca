/*
 * Converts a stored invoice item type into its domain model.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.InvoiceItemTypeModel

/**
 * Null units stay null.
 */
fun InvoiceItemTypeEntity.toModel() = InvoiceItemTypeModel(
	id = id,
	name = name,
	units = units?.toModel()
)
