/*
 * Maps a stored organization to its domain model, copying all three fields unchanged.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.OrganizationModel

fun OrganizationEntity.toModel() = OrganizationModel(
	id = id,
	idSlug = idSlug,
	name = name
)
