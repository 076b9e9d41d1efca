/*
 * Stores and reads a reservation snapshot through ReserveDao, converting between domain models and
 * entities with toEntity and toModel. Each write first clears the matching table, so the tables
 * hold only the latest snapshot instead of gathering rows. insertReserve replaces the reserve,
 * rules and locations as three separate delete-then-insert pairs, while insertReservation and
 * deleteActiveReservation manage the active reservation table on its own. Reads map every stored
 * rule and location back to models.
 */
package com.syletro.driverapp.reservation.data.repository

import com.syletro.driverapp.reservation.data.datasource.local.dao.ReserveDao
import com.syletro.driverapp.reservation.data.datasource.local.model.toModel
import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.ReserveModel
import com.syletro.driverapp.reservation.domain.model.RuleModel
import com.syletro.driverapp.reservation.domain.model.toEntity
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository

class ReserveRepositoryImpl(
    private val reserveDao: ReserveDao,
) : ReserveRepository {

    override suspend fun insertReserve(
        reserveModel: ReserveModel,
        rulesModel: List<RuleModel>,
        locationsModel: List<LocationsModel>
    ) {
        // Deleting first keeps a single reserve row, which getReserve depends on by reading only
        // the first one.
        reserveDao.deleteAllFromReserve()
        reserveDao.insertReserve(reserveModel.toEntity())

        reserveDao.deleteAllFromRule()
        // An empty rulesModel leaves the rule table empty after this delete.
        reserveDao.insertRules(rulesModel.map { it.toEntity() })

        reserveDao.deleteAllFromLocations()
        reserveDao.insertLocations(locationsModel.map { it.toEntity() })
    }

    override suspend fun insertReservation(reservationModel: ActiveReservationModel) {
        reserveDao.deleteAllFromReservation()
        reserveDao.insertActiveReservation(reservationModel.toEntity())
    }

    override suspend fun deleteActiveReservation() {
        reserveDao.deleteAllFromReservation()
    }

    override suspend fun getReserve(): ReserveModel {
        // Only the first row is read; an empty table throws, which the use case returns as an error.
        return reserveDao.getReserveData().first().toModel()
    }

    override suspend fun getRules(): List<RuleModel> {
        return reserveDao.getRules().map { it.toModel() }
    }

    override suspend fun getLocations(): List<LocationsModel> {
        return reserveDao.getLocations().map { it.toModel() }
    }

    override suspend fun getActiveReservationData(): ActiveReservationModel {
        return reserveDao.getActiveReservationData().first().toModel()
    }
}
