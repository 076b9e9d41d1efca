/*
 * Builds a ReserveModel from the start and end values and one rule. It then saves that model with
 * the full rule and location lists in a single repository call.
 */
package com.syletro.driverapp.reservation.domain.usecase

import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.ReserveModel
import com.syletro.driverapp.reservation.domain.model.RuleModel
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.util.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveReserveUseCase(
        ioDispatcher: CoroutineDispatcher,
        private val reserveRepository: ReserveRepository
) : UseCase<SaveReserveUseCase.Parameters, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Parameters) {
        val reserveModel = toReserveModel(parameters)
        reserveRepository.insertReserve(reserveModel, parameters.rulesModel, parameters.locationsModel)
    }

    /**
     * Fields map by position into the ReserveModel constructor and are passed as given. For
     * example, start 1000 and end 5000 become ReserveModel(1000, 5000, ruleModel).
     */
    private fun toReserveModel(parameters: Parameters): ReserveModel {
        return ReserveModel(parameters.startReserve, parameters.endReserve, parameters.ruleModel)
    }

    /**
     * ruleModel is the single rule placed inside the reserve. rulesModel is the whole list saved
     * beside it.
     */
    data class Parameters(
        val startReserve: Long,
        val endReserve: Long,
        val ruleModel: RuleModel,
        val rulesModel: List<RuleModel>,
        val locationsModel: List<LocationsModel>
    )
}
