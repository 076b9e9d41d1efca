/*
 * Copies both hero strings unchanged into a HeroEntity, so nulls stay null.
 */
@file:JvmName("HeroModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.HeroEntity

fun HeroModel.toEntity(): HeroEntity = HeroEntity(description = description, buttonLabel = buttonLabel)
