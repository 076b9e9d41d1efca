/*
 * Home configuration, in which single parts default to null and the three lists default to empty,
 * though each list may still be null.
 */
package com.syletro.driverapp.configurations.domain.model

data class HomeModel(
    val bucketUrl: String? = null,
    val hero: HeroModel? = null,
    val sectionTitles: SectionTitlesModel? = null,
    val infoCards: List<InfoCardsModel>? = emptyList(),
    val serviceDisplay: List<ServiceDisplayModel>? = emptyList(),
    val serviceConfiguration: List<ServiceConfigurationModel>? = emptyList()
)
