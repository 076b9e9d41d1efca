/*
 * Maps a stored configuration row to the domain model. The id is dropped, and a null home stays
 * null.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel

internal fun ConfigurationsEntity.toModel(): ConfigurationsModel = ConfigurationsModel(
    home = home?.toModel()
)
