/*
 * Text and link for one info card, all optional and null by default.
 */
package com.syletro.driverapp.configurations.domain.model

data class InfoCardsModel(
    val title: String? = null,
    val description: String? = null,
    val buttonLabel: String? = null,
    val link: String? = null
)
