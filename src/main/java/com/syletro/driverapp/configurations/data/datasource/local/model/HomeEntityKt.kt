/*
 * Converts a stored home entity into the domain home model by calling each nested part's own
 * toModel.
 */
@file:JvmName("HomeEntityKt")

package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.HomeModel

fun HomeEntity.toModel(): HomeModel {
    // Null children and lists stay null here; they are not turned into empty values.
    return HomeModel(
        bucketUrl = bucketUrl,
        hero = hero?.toModel(),
        sectionTitles = sectionTitles?.toModel(),
        infoCards = infoCards?.map { it.toModel() },
        serviceDisplay = serviceDisplay?.map { it.toModel() },
        serviceConfiguration = serviceConfiguration?.map { it.toModel() },
    )
}
