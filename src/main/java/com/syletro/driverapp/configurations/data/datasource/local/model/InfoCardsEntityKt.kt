/*
 * Copies a stored info card into its domain model field by field, dropping the generated database
 * id.
 */
@file:JvmName("InfoCardsEntityKt")

package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.InfoCardsModel

fun InfoCardsEntity.toModel(): InfoCardsModel {
    return InfoCardsModel(
        title = title,
        description = description,
        buttonLabel = buttonLabel,
        link = link
    )
}
