/*
 * Maps stored display info to the domain model, converting atCreation through its own toModel. A
 * null atCreation stays null.
 */
@file:JvmName("DisplayInfoEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.DisplayInfoModel

fun DisplayInfoEntity.toModel(): DisplayInfoModel{
    return DisplayInfoModel(
        atCreation = atCreation?.toModel(),
    )
}
