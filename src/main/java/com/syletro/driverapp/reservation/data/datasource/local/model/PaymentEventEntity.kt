/*
 * Room row for a payment event whose process type and disclaimer are both optional and default to
 * null.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payment_event_table")
data class PaymentEventEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	var processType: String? = null,
	var disclaimer: String? = null
)
