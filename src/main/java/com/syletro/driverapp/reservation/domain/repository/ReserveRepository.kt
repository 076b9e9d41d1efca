/*
 * Declares the suspending storage contract for reservation data: one active reservation, and a
 * reserve that is stored together with its rules and locations.
 */
package com.syletro.driverapp.reservation.domain.repository

import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.ReserveModel
import com.syletro.driverapp.reservation.domain.model.RuleModel

interface ReserveRepository {
    suspend fun insertReservation(reservationModel: ActiveReservationModel)
    /**
     * The reserve, its rule list and its location list are written in one call, which matches how
     * SaveReserveUseCase assembles them.
     */
    suspend fun insertReserve(reserveModel: ReserveModel, rulesModel: List<RuleModel>, locations: List<LocationsModel>)
    suspend fun getActiveReservationData(): ActiveReservationModel
    suspend fun getReserve(): ReserveModel
    suspend fun getRules() : List<RuleModel>
    suspend fun getLocations() : List<LocationsModel>
    suspend fun deleteActiveReservation()
}
