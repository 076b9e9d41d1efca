/*
 * Holds three optional payment events, for creation, cancel and modify, under an id that defaults
 * to 0.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class PaymentFrameworkInfoEntity(
    val id: Long = 0,
    var atCreation: PaymentEventEntity? = null,
    var atCancel: PaymentEventEntity? = null,
    var uponModify: PaymentEventEntity? = null
)
