/*
 * Wraps ConfigurationsRepository.insertConfigurations in the UseCase base class. Callers pack the
 * model into Parameters, and execute unpacks it and hands it to the repository.
 */
package com.syletro.driverapp.configurations.domain.usecase

import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel
import com.syletro.driverapp.configurations.domain.repository.ConfigurationsRepository
import com.syletro.driverapp.configurations.domain.util.UseCase

import kotlinx.coroutines.CoroutineDispatcher

class SaveConfigurationsUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val configurationsRepository: ConfigurationsRepository
) : UseCase<SaveConfigurationsUseCase.Parameters, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Parameters) {
        configurationsRepository.insertConfigurations(parameters.configurationsModel)
    }

    /**
     * Single-field holder that fills the base class's one input type parameter and carries the
     * model to be saved.
     */
    data class Parameters(val configurationsModel: ConfigurationsModel)
}
