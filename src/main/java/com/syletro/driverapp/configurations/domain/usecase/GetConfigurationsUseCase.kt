/*
 * Wraps ConfigurationsRepository.getConfigurations in the UseCase base class. It takes Unit as its
 * parameter type and returns the repository's ConfigurationsModel without changing it.
 */
package com.syletro.driverapp.configurations.domain.usecase

import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel
import com.syletro.driverapp.configurations.domain.repository.ConfigurationsRepository
import com.syletro.driverapp.configurations.domain.util.UseCase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is not stored here and is only handed on to the UseCase constructor.
 */
class GetConfigurationsUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val configurationsRepository: ConfigurationsRepository
) : UseCase<Unit, ConfigurationsModel>(ioDispatcher) {

    override suspend fun execute(parameters: Unit): ConfigurationsModel {
        return configurationsRepository.getConfigurations()
    }
}
