/*
 * Holds an organization's id, slug and name, all required and mutable.
 */
package com.syletro.driverapp.reservation.domain.model

data class OrganizationModel(
  var id: Long,
  var idSlug: String,
  var name: String
) {

}
