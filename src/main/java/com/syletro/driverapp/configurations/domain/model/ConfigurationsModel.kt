/*
 * Root configuration model, in which home stays null unless supplied.
 */
package com.syletro.driverapp.configurations.domain.model

data class ConfigurationsModel(val home: HomeModel? = null)
