/*
 * Stores one reservation for the local data source: only type must be given, id defaults to 0, and
 * every other field defaults to null.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.sdk.api.model.broker.GenericBroker
import com.syletro.sdk.api.model.constants.ReservationStatus

/**
 * Status, type, user, vehicle, invoice, organization and brokers are var and can be reassigned
 * after construction, while the other fields stay fixed.
 */
data class ActiveReservationEntity(
        val id: Long = 0,
        val createdTime: Long? = null,
        val modifiedTime: Long? = null,
        var status: ReservationStatus? = null,
        var type: String,
        var user: UserEntity? = null,
        var vehicle: VehicleEntity? = null,
        var invoice: InvoiceEntity? = null,
        val rules: RuleEntity? = null,
        var organization: OrganizationEntity? = null,
        var brokers: Map<String, GenericBroker>? = null,
        val startReserved: Long? = null,
        val startReservedLimit: Long? = null,
        val startUsed: Long? = null,
        val startGpsCoordinates: CoordinatesEntity? = null,
        val startReservedLocation: LocationEntity? = null,
        val endReserved: Long? = null,
        val endReservedLimit: Long? = null,
        val endUsed: Long? = null,
        val endReservedLocation: LocationEntity? = null,
        val endGpsCoordinates: CoordinatesEntity? = null
)
