/*
 * Reads the stored active reservation from the repository and returns it unchanged. The dispatcher
 * is only passed on to the UseCase base class.
 */
package com.syletro.driverapp.reservation.domain.usecase

import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.util.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetActiveReservationUseCase(
        ioDispatcher: CoroutineDispatcher,
        private val reserveRepository: ReserveRepository
) : UseCase<Unit, ActiveReservationModel>(ioDispatcher) {
    /**
     * The return type is non-null, so the repository implementation decides what happens when
     * nothing is stored.
     */
    override suspend fun execute(parameters: Unit): ActiveReservationModel = reserveRepository.getActiveReservationData()
}
