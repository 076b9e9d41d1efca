/*
 * Maps the root model to its entity, converting home only when it is present.
 */
@file:JvmName("ConfigurationsModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity

fun ConfigurationsModel.toEntity(): ConfigurationsEntity = ConfigurationsEntity(home = home?.toEntity())
