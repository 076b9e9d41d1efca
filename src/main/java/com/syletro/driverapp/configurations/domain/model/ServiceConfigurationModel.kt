/*
 * Org slug, title and description, each nullable and defaulting to null.
 */
package com.syletro.driverapp.configurations.domain.model

data class ServiceConfigurationModel(
    val orgSlug: String? = null,
    val title: String? = null,
    val description: String? = null
)
