/*
 * Copies a location model into its storage entity field by field. The center coordinate is
 * converted through its own toEntity, and the nullable parts pass through unchanged.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.LocationEntity

fun LocationModel.toEntity(): LocationEntity {
  return LocationEntity(
    id = this@toEntity.id,
    name = this@toEntity.name,
    address = this@toEntity.address,
    zipcode = this@toEntity.zipcode,
    city = this@toEntity.city,
    state = this@toEntity.state,
    country = this@toEntity.country,
    center = this@toEntity.center.toEntity(),
  )
}
