/*
 * Maps a BrokerSettingsModel to a BrokerSettingsEntity by copying keyfob as is, including null.
 */
@file:JvmName("BrokerSettingsModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.BrokerSettingsEntity

fun BrokerSettingsModel.toEntity() = BrokerSettingsEntity(
    keyfob = keyfob
)
