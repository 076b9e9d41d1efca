/*
 * Maps a stored payment event to its domain model, dropping the id and passing nulls through.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.PaymentEventModel

fun PaymentEventEntity.toModel() = PaymentEventModel(
	processType = processType,
	disclaimer = disclaimer
)
