/*
 * Converts between the app's configuration domain models and the SDK's OrgConfigurations types, in
 * both directions. The toViewModel functions build each SDK object with its no-argument
 * constructor and then assign properties one by one. The reverse functions call the domain
 * constructors with named arguments. Every converter recurses into its nested children and passes
 * null through for an absent hero, section titles or list, so a missing part stays missing rather
 * than becoming empty.
 */
package com.syletro.driverapp.ui2.explore

import com.syletro.driverapp.configurations.domain.model.ConfigurationsModel
import com.syletro.driverapp.configurations.domain.model.HeroModel
import com.syletro.driverapp.configurations.domain.model.HomeModel
import com.syletro.driverapp.configurations.domain.model.InfoCardsModel
import com.syletro.driverapp.configurations.domain.model.SectionTitlesModel
import com.syletro.driverapp.configurations.domain.model.ServiceConfigurationModel
import com.syletro.driverapp.configurations.domain.model.ServiceDisplayModel
import com.syletro.sdk.api.model.OrgConfigurations

/**
 * Only home is copied; any other properties of the new OrgConfigurations keep their constructor
 * defaults.
 */
fun ConfigurationsModel.toViewModel(): OrgConfigurations {
    val result = OrgConfigurations()
    result.home = home?.toViewModel()
    return result
}

/**
 * Each list is mapped element by element into a new list. A null list stays null, and an empty
 * list maps to an empty list.
 */
fun HomeModel.toViewModel(): OrgConfigurations.Home {
    val result = OrgConfigurations.Home()
    result.bucketUrl = bucketUrl
    result.hero = hero?.toViewModel()
    result.sectionTitles = sectionTitles?.toViewModel()
    result.infoCards = infoCards?.map { it.toViewModel() }
    result.serviceDisplay = serviceDisplay?.map { it.toViewModel() }
    result.serviceConfiguration = serviceConfiguration?.map { it.toViewModel() }
    return result
}

fun HeroModel.toViewModel(): OrgConfigurations.Hero {
    val result = OrgConfigurations.Hero()
    result.description = description
    result.buttonLabel = buttonLabel
    return result
}

fun SectionTitlesModel.toViewModel(): OrgConfigurations.SectionTitles {
    val result = OrgConfigurations.SectionTitles()
    result.infoCards = infoCards
    result.services = services
    return result
}

fun InfoCardsModel.toViewModel(): OrgConfigurations.InfoCards {
    val result = OrgConfigurations.InfoCards()
    result.title = title
    result.description = description
    result.buttonLabel = buttonLabel
    result.link = link
    return result
}

/**
 * This function shares its target type with the next one, so a ServiceItem carries no record of
 * which domain list it came from.
 */
fun ServiceDisplayModel.toViewModel(): OrgConfigurations.ServiceItem {
    val result = OrgConfigurations.ServiceItem()
    result.title = title
    result.description = description
    result.orgSlug = orgSlug
    return result
}

fun ServiceConfigurationModel.toViewModel(): OrgConfigurations.ServiceItem {
    val result = OrgConfigurations.ServiceItem()
    result.title = title
    result.description = description
    result.orgSlug = orgSlug
    return result
}

/**
 * This undoes ConfigurationsModel.toViewModel. A null home gives a ConfigurationsModel whose home
 * is null.
 */
fun OrgConfigurations.toConfigurationsModel(): ConfigurationsModel =
    ConfigurationsModel(home = home?.toHomeModel())

fun OrgConfigurations.Home.toHomeModel(): HomeModel =
    HomeModel(
        bucketUrl = bucketUrl,
        hero = hero?.toHeroModel(),
        sectionTitles = sectionTitles?.toSectionTitlesModel(),
        infoCards = infoCards?.map { it.toInfoCardsModel() },
        serviceDisplay = serviceDisplay?.map { it.toServiceDisplayModel() },
        serviceConfiguration = serviceConfiguration?.map { it.toServiceConfigurationModel() }
    )

fun OrgConfigurations.Hero.toHeroModel(): HeroModel =
    HeroModel(
        description = description,
        buttonLabel = buttonLabel
    )

fun OrgConfigurations.SectionTitles.toSectionTitlesModel(): SectionTitlesModel =
    SectionTitlesModel(
        infoCards = infoCards,
        services = services
    )

fun OrgConfigurations.InfoCards.toInfoCardsModel(): InfoCardsModel =
    InfoCardsModel(
        title = title,
        description = description,
        buttonLabel = buttonLabel,
        link = link
    )

/**
 * This function and toServiceConfigurationModel read the same three fields. Which domain type a
 * ServiceItem becomes depends only on the caller, as toHomeModel chooses per list.
 */
fun OrgConfigurations.ServiceItem.toServiceDisplayModel(): ServiceDisplayModel =
    ServiceDisplayModel(
        orgSlug = orgSlug,
        title = title,
        description = description
    )

fun OrgConfigurations.ServiceItem.toServiceConfigurationModel(): ServiceConfigurationModel =
    ServiceConfigurationModel(
        orgSlug = orgSlug,
        title = title,
        description = description
    )
