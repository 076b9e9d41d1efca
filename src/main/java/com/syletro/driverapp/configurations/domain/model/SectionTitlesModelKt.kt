/*
 * Copies both section titles into a SectionTitlesEntity unchanged, so null values are kept.
 */
@file:JvmName("SectionTitlesModelKt")

package com.syletro.driverapp.configurations.domain.model

import com.syletro.driverapp.configurations.data.datasource.local.model.SectionTitlesEntity

fun SectionTitlesModel.toEntity(): SectionTitlesEntity = SectionTitlesEntity(infoCards = infoCards, services = services)
