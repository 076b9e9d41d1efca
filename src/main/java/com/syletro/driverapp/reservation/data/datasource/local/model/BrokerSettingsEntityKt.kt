/*
 * Maps stored broker settings to the domain model, copying only keyfob and dropping the id.
 */
@file:JvmName("BrokerSettingsEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.BrokerSettingsModel

fun BrokerSettingsEntity.toModel(): BrokerSettingsModel {
    return BrokerSettingsModel(
        keyfob = keyfob,
    )
}
