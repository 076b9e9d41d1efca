/*
 * Converts a locally stored reservation into the domain ActiveReservationModel, one field at a
 * time.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel

internal fun ActiveReservationEntity.toModel(): ActiveReservationModel {
    // Scalar fields and the brokers map are passed through unchanged. Each nested entity is
    // converted with its own toModel only when it is non-null, so a missing user, vehicle,
    // location or coordinates stays null in the model instead of failing.
    return ActiveReservationModel(
            id = id,
            createdTime = createdTime,
            modifiedTime = modifiedTime,
            status = status,
            type = type,
            user = user?.toModel(),
            vehicle = vehicle?.toModel(),
            invoice = invoice?.toModel(),
            rules = rules?.toModel(),
            organization = organization?.toModel(),
            brokers = brokers,
            startReserved = startReserved,
            startUsed = startUsed,
            startReservedLimit = startReservedLimit,
            startGpsCoordinates = startGpsCoordinates?.toModel(),
            startReservedLocation = startReservedLocation?.toModel(),
            endUsed = endUsed,
            endReserved = endReserved,
            endReservedLimit = endReservedLimit,
            endGpsCoordinates = endGpsCoordinates?.toModel(),
            endReservedLocation = endReservedLocation?.toModel()
    )
}
