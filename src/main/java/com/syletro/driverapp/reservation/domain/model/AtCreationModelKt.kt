/*
 * Converts an AtCreationModel into an AtCreationEntity, copying the disclaimer unchanged,
 * including null.
 */
@file:JvmName("AtCreationModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.AtCreationEntity

fun AtCreationModel.toEntity() = AtCreationEntity(
    disclaimer = disclaimer
)
