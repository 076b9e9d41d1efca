/*
 * Converts a stored payment framework entity into its domain model.
 */
@file:JvmName("PaymentFrameworkInfoEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.PaymentFrameworkInfoModel

/**
 * Each event converts on its own, so a null event stays null; the id is not passed to the model.
 */
fun PaymentFrameworkInfoEntity.toModel() = PaymentFrameworkInfoModel(
    atCreation = atCreation?.toModel(),
    atCancel = atCancel?.toModel(),
    uponModify = uponModify?.toModel()
)
