/*
 * Domain model for a vehicle type with make, model, asset class and file.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleTypeEntity

data class VehicleTypeModel(
	var make: String? = null,
	var model: String? = null,
	var assetClass: String? = null,
	var defaultFile: DefaultFileModel? = null,
)

/**
 * Only defaultFile needs conversion; the strings copy across unchanged, nulls included.
 */
fun VehicleTypeModel.toEntity() = VehicleTypeEntity(
	make = make,
	model = model,
	assetClass = assetClass,
	defaultFile = defaultFile?.toEntity(),
)
