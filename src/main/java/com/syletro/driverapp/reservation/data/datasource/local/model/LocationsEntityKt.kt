/*
 * Maps a stored locations row to its domain model, and the row id is not passed on.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.LocationsModel

fun LocationsEntity.toModel() = LocationsModel(
	hasAvailable = hasAvailable,
	location = location.toModel()
)
