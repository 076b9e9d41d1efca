/*
 * Holds total and per-unit values as text, for embedding in another row.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.PrimaryKey

data class InvoiceItemUnitsEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	var total: String,
	var perUnit: String
)
