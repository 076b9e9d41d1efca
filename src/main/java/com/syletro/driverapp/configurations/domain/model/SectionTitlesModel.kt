/*
 * Optional headings for the info card and service sections.
 */
package com.syletro.driverapp.configurations.domain.model

data class SectionTitlesModel(
    val infoCards: String? = null,
    val services: String? = null
)
