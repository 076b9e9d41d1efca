/*
 * Loads the saved reserve with its rules and locations and returns all three as one Triple. It is
 * the counterpart of SaveReserveUseCase, which writes the same three pieces.
 */
package com.syletro.driverapp.reservation.domain.usecase

import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.ReserveModel
import com.syletro.driverapp.reservation.domain.model.RuleModel
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.util.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetReserveUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val reserveRepository: ReserveRepository
) : UseCase<Unit, Triple<ReserveModel, List<RuleModel>, List<LocationsModel>> >(ioDispatcher) {
    override suspend fun execute(parameters: Unit): Triple<ReserveModel, List<RuleModel>, List<LocationsModel>> {
        // The three reads run one after another in the same coroutine. They are separate
        // repository calls, and nothing here joins them into one consistent snapshot.
        val reserveModel = reserveRepository.getReserve()
        val rules = reserveRepository.getRules()
        val locations = reserveRepository.getLocations()
      return Triple(reserveModel, rules, locations)
    }

}
