/*
 * Holds a location's id, name, address, optional postal parts and a required center coordinate.
 */
package com.syletro.driverapp.reservation.domain.model

data class LocationModel(
  val id: Long,
  val name: String,
  val address: String,
  val zipcode: String? = null,
  val city: String? = null,
  val state: String? = null,
  val country: String? = null,
  val center: CoordinatesModel
) {

}
