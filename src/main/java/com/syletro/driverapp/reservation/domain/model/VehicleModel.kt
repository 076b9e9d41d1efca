/*
 * Domain model for a vehicle with its type, file, group and brokers, plus a mapping to
 * VehicleEntity.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleEntity
import com.syletro.sdk.api.model.broker.GenericBroker

data class VehicleModel(
	var id: Long,
	var name: String? = null,
	var licensePlate: String? = null,
	var vehicleType: VehicleTypeModel? = null,
	var defaultFile: DefaultFileModel? = null,
	var group: VehicleGroupModel? = null,
	var brokers: Map<String, GenericBroker>? = null,
)

/**
 * Each nested model maps through its own toEntity, and a null one stays null, while the brokers
 * map passes through with no conversion.
 */
fun VehicleModel.toEntity() = VehicleEntity(
	id = id,
	name = name,
	licensePlate = licensePlate,
	vehicleType = vehicleType?.toEntity(),
	defaultFile = defaultFile?.toEntity(),
	group = group?.toEntity(),
	brokers = brokers
)
