/*
 * Converts the pair to its storage entity, keeping hasAvailable and converting the location
 * through LocationModel.toEntity.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.LocationsEntity

fun LocationsModel.toEntity(): LocationsEntity = LocationsEntity(
  hasAvailable = this@toEntity.hasAvailable,
  location = this.location.toEntity()

)
