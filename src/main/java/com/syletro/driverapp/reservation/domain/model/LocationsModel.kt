/*
 * Pairs a location with a hasAvailable value, and only the location can be reassigned.
 */
package com.syletro.driverapp.reservation.domain.model

data class LocationsModel(
  val hasAvailable: Long,
  var location: LocationModel
) {

}
