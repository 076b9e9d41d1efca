/*
 * Maps a DisplayInfoModel to its entity, converting atCreation through AtCreationModel.toEntity
 * and keeping null as null.
 */
@file:JvmName("DisplayInfoModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.DisplayInfoEntity

fun DisplayInfoModel.toEntity() = DisplayInfoEntity(
    atCreation = atCreation?.toEntity()
)
