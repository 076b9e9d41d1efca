package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.LocationModel

/**
 * Every field is copied; center is converted as well.
 */
fun LocationEntity.toModel() = LocationModel(
	id = id,
	name = name,
	address = address,
	zipcode = zipcode,
	city = city,
	state = state,
	country = country,
	center = center.toModel()
)
