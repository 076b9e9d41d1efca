package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.LocationModel

/**
 * Column zipcode maps to the model's zipCode; center is converted as well.
 */
fun LocationEntity.toModel() = LocationModel(
	id = id,
	name = name,
	address = address,
	zipCode = zipcode,
	city = city,
	state = state,
	country = country,
	center = center.toModel()
)
