/*
 * Copies stored section titles into the domain model, dropping the database id and passing nulls
 * through unchanged.
 */
@file:JvmName("SectionTitlesEntityKt")

package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.SectionTitlesModel

fun SectionTitlesEntity.toModel(): SectionTitlesModel {
    return SectionTitlesModel(
        infoCards = infoCards,
        services = services,
    )
}
