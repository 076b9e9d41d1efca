/*
 * Copies a stored service display row into its domain model, dropping the generated id; nulls pass
 * through unchanged.
 */
@file:JvmName("ServiceDisplayEntityKt")

package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.ServiceDisplayModel

fun ServiceDisplayEntity.toModel(): ServiceDisplayModel {
    return ServiceDisplayModel(
        orgSlug = orgSlug,
        title = title,
        description = description
    )
}
