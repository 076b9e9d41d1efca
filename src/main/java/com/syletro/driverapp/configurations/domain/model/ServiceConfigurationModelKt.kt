/*
 * Copies a ServiceConfigurationModel's three fields into a local-data-source
 * ServiceConfigurationEntity and passes null values through unchanged.
 */
@file:JvmName("ServiceConfigurationModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceConfigurationEntity

fun ServiceConfigurationModel.toEntity(): ServiceConfigurationEntity = ServiceConfigurationEntity(
    orgSlug = orgSlug,
    title = title,
    description = description
)
