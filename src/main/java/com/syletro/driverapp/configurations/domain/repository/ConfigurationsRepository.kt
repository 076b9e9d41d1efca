/*
 * Declares two suspending calls: one reads a ConfigurationsModel, the other inserts a given one.
 */
package com.syletro.driverapp.configurations.domain.repository

import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel

interface ConfigurationsRepository {

    suspend fun getConfigurations(): ConfigurationsModel

    suspend fun insertConfigurations(configurationsModel: ConfigurationsModel)


}
