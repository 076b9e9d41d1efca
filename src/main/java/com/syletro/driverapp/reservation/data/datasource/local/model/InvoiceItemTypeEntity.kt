/*
 * Room table row for an invoice item type.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Units are stored as columns of this row, and a default id of 0 lets Room assign one.
 */
@Entity(tableName = "invoice_item_type_table")
data class InvoiceItemTypeEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	var name: String,

	@Embedded var units: InvoiceItemUnitsEntity? = null
)
