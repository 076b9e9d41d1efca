/*
 * Copies a broker's three strings into a BrokersEntity and converts its settings through
 * BrokerSettingsModel.toEntity, with null settings staying null.
 */
@file:JvmName("BrokersModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.BrokersEntity

fun BrokersModel.toEntity() = BrokersEntity(
    extId = extId,
    name = name,
    status = status,
    settings = settings?.toEntity()
)
