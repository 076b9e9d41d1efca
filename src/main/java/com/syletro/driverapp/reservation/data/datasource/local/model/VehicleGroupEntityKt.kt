/*
 * Maps a stored vehicle group to VehicleGroupModel, converting the default file and display info
 * only when they are non-null.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.VehicleGroupModel

internal fun VehicleGroupEntity.toModel() =
    VehicleGroupModel(
        id,
        label,
        name,
        defaultFile?.toModel(),
        displayInfo?.toModel(),
    )
