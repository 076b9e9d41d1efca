/*
 * Maps an active reservation model to its local storage entity, converting nested models through
 * their own toEntity extensions and copying other fields unchanged.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.ActiveReservationEntity

fun ActiveReservationModel.toEntity(): ActiveReservationEntity {
  // Named arguments bind values by parameter name, so the start and end fields listed out of
  // declaration order still match.
  return ActiveReservationEntity(
    id = id,
    createdTime = createdTime,
    modifiedTime = modifiedTime,
    status = status, type = type,
    user = user?.toEntity(),
    vehicle = vehicle?.toEntity(),
    invoice = invoice?.toEntity(),
    rules = rules?.toEntity(),
    organization = organization?.toEntity(),
    brokers = brokers,
    startReserved = startReserved,
    startReservedLimit = startReservedLimit,
    startUsed = startUsed,
    startGpsCoordinates = startGpsCoordinates?.toEntity(),
    startReservedLocation = startReservedLocation?.toEntity(),
    endReserved = endReserved,
    endReservedLimit = endReservedLimit,
    endUsed = endUsed,
    endGpsCoordinates = endGpsCoordinates?.toEntity(),
    endReservedLocation = endReservedLocation?.toEntity()
  )
}
