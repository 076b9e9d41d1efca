package com.syletro.driverapp.reservation.domain.model

import com.syletro.sdk.api.model.broker.GenericBroker
import com.syletro.sdk.api.model.constants.ReservationStatus

/**
 * Active reservation
 *
 * @param id ID of the reservation
 * @param createdTime Time reservation is created
 * @param modifiedTime Time reservation is last modified
 * @param status Current status of reservation
 * @param type Type of reservation
 * @param user Information about the user of the reservation
 * @param vehicle The vehicle of the reservation
 * @param invoice The invoice corresponding to the reservation
 * @param rules Reservation rules specific to the reservation
 * @param organization Information about the organization of the reservation
 * @param brokers The brokers involved in the reservation
 * @param startReserved The time the start of the reservation is scheduled
 * @param startUsed The time the reservation was actually started
 * @param startReservedLimit The limit of the reserved start time
 * @param startGpsCoordinates The geolocation corresponding to the start of the reservation
 * @param startReservedLocation The location corresponding to the start of the reservation
 * @param endReserved The time the end of the reservation is scheduled
 * @param endUsed The time the reservation was actually ended
 * @param endReservedLimit The limit of the reserved end time
 * @param endGpsCoordinates The geolocation corresponding to the end of the reservation
 * @param endReservedLocation The location corresponding to the end of the reservation
 */
data class ActiveReservationModel(
  val id: Long,
  val createdTime: Long? = null,
  val modifiedTime: Long? = null,
  var status: ReservationStatus? = null,
  var type: String,
  var user: UserModel? = null,
  var vehicle: VehicleModel? = null,
  var invoice: InvoiceModel? = null,
  val rules: RuleModel? = null,
  var organization: OrganizationModel? = null,
  var brokers: Map<String, GenericBroker>? = null,
  val startReserved: Long? = null,
  val startUsed: Long? = null,
  val startReservedLimit: Long? = null,
  var startGpsCoordinates: CoordinatesModel? = null,
  var startReservedLocation: LocationModel? = null,
  val endReserved: Long? = null,
  val endUsed: Long? = null,
  val endReservedLimit: Long? = null,
  var endGpsCoordinates: CoordinatesModel? = null,
  var endReservedLocation: LocationModel? = null
)
