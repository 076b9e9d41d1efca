/*
 * Copies the four info card strings unchanged into an InfoCardsEntity, each into the field of the
 * same name.
 */
@file:JvmName("InfoCardsModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.InfoCardsEntity

fun InfoCardsModel.toEntity(): InfoCardsEntity = InfoCardsEntity(
    title = title,
    description = description,
    buttonLabel = buttonLabel,
    link = link
)
