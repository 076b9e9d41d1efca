/*
 * Stores an active reservation by passing the model held in Parameters straight to the repository,
 * without conversion or checks.
 */
package com.syletro.driverapp.reservation.domain.usecase

import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.util.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveActiveReservationUseCase(
        ioDispatcher: CoroutineDispatcher,
        private val reserveRepository: ReserveRepository
) : UseCase<SaveActiveReservationUseCase.Parameters, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Parameters) {
        reserveRepository.insertReservation(parameters.reservationModel)
    }

    /**
     * Parameters wraps the single model so that the use case matches the input type argument of
     * UseCase.
     */
    data class Parameters(
            val reservationModel: ActiveReservationModel
    )
}
