/*
 * Extension that maps a stored vehicle type entity onto its domain model.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.VehicleTypeModel

fun VehicleTypeEntity.toModel(): VehicleTypeModel {
    return VehicleTypeModel(
        make = this.make,
        model = this.model,
        assetClass = this.assetClass,
        defaultFile = this.defaultFile?.toModel()
    )
}
