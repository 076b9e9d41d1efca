/*
 * Holds a vehicle group's domain data and maps it to the local VehicleGroupEntity.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleGroupEntity

data class VehicleGroupModel(
	var id: Long,
	var label: String? = null,
	var name: String? = null,
	var defaultFile: DefaultFileModel? = null,
	var displayInfo: DisplayInfoModel? = null,
)

/**
 * Nested models convert through their own toEntity only when present; a null one stays null in the
 * entity.
 */
fun VehicleGroupModel.toEntity() = VehicleGroupEntity(
	id = id,
	label = label,
	name = name,
	defaultFile = defaultFile?.toEntity(),
	displayInfo = displayInfo?.toEntity(),
)
