/*
 * Maps a stored broker to the domain model without its id. Nested settings go through their own
 * mapper, and null settings stay null.
 */
@file:JvmName("BrokersEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.BrokersModel

fun BrokersEntity.toModel(): BrokersModel {
    return BrokersModel(
        extId = extId,
        name = name,
        status = status,
        settings = settings?.toModel(),
    )
}
