/*
 * Maps a stored service configuration row to its domain model, copying orgSlug, title and
 * description and dropping the generated id.
 */
@file:JvmName("ServiceConfigurationEntityKt")

package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.ServiceConfigurationModel

fun ServiceConfigurationEntity.toModel(): ServiceConfigurationModel {
    return ServiceConfigurationModel(
        orgSlug = orgSlug,
        title = title,
        description = description
    )
}
