/*
 * Holds the same three nullable fields as ServiceConfigurationModel, all defaulting to null.
 */
package com.syletro.driverapp.configurations.domain.model

data class ServiceDisplayModel(
    val orgSlug: String? = null,
    val title: String? = null,
    val description: String? = null
)
