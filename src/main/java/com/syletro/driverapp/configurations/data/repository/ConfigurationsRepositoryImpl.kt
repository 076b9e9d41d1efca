/*
 * Saves and reads the app configuration through a DAO, converting between the domain model and its
 * database entity. Saving clears the stored rows before inserting the new one, and reading uses
 * only the first row returned.
 */
package com.syletro.driverapp.configurations.data.repository

import com.syletro.driverapp.configurations.data.datasource.local.dao.ConfigurationsDao
import com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity
import com.syletro.driverapp.configurations.data.datasource.local.model.toModel
import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel
import com.syletro.driverapp.configurations.domain.model.toEntity
import com.syletro.driverapp.configurations.domain.repository.ConfigurationsRepository

class ConfigurationsRepositoryImpl(
    private val configurationsDao: ConfigurationsDao
) : ConfigurationsRepository {

    override suspend fun insertConfigurations(configutationsModel: ConfigurationsModel) {
        configurationsDao.deleteAllFromConfigurations()
        val configurationsEntity: ConfigurationsEntity = configutationsModel.toEntity()
        configurationsDao.insertConfigurations(configurationsEntity)
    }

    override suspend fun getConfigurations(): ConfigurationsModel {
        // With no stored row, this returns a ConfigurationsModel whose home is null instead of
        // throwing.
        return configurationsDao.getConfigurationsData().firstOrNull()?.toModel() ?: ConfigurationsModel()
    }
}
