/*
 * Clears the stored active reservation through the repository. It takes no input and returns
 * nothing, so both UseCase type arguments are Unit.
 */
package com.syletro.driverapp.reservation.domain.usecase

import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.util.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteReserveUseCase(
        ioDispatcher: CoroutineDispatcher,
        private val reserveRepository: ReserveRepository
) : UseCase<Unit, Unit>(ioDispatcher) {
    override suspend fun execute(parameters: Unit) = reserveRepository.deleteActiveReservation()
}
