/*
 * Converts home to its entity field by field through nested toEntity calls, so null objects and
 * lists stay null and empty lists stay empty.
 */
@file:JvmName("HomeModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.HomeEntity

fun HomeModel.toEntity(): HomeEntity = HomeEntity(
    bucketUrl = bucketUrl,
    hero = hero?.toEntity(),
    sectionTitles = sectionTitles?.toEntity(),
    infoCards = infoCards?.map { it.toEntity() },
    serviceDisplay = serviceDisplay?.map { it.toEntity() },
    serviceConfiguration = serviceConfiguration?.map { it.toEntity() }
)
