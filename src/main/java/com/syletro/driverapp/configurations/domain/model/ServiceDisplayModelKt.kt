/*
 * Maps a ServiceDisplayModel field by field into a ServiceDisplayEntity and passes null values
 * through as they are.
 */
@file:JvmName("ServiceDisplayModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceDisplayEntity

fun ServiceDisplayModel.toEntity(): ServiceDisplayEntity = ServiceDisplayEntity(
    orgSlug = orgSlug,
    title = title,
    description = description
)
