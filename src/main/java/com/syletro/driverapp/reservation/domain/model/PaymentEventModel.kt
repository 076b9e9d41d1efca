/*
 * Domain-side payment event with two nullable text fields, plus a mapping into its local-storage
 * entity.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.PaymentEventEntity

data class PaymentEventModel(
    var processType: String? = null,
    var disclaimer: String? = null
)

/**
 * Copies both fields unchanged, so nulls stay null.
 */
fun PaymentEventModel.toEntity(): PaymentEventEntity =
    PaymentEventEntity(
        processType = this.processType,
        disclaimer = this.disclaimer
    )
