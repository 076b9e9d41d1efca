/*
 * Hero text pair, in which both fields are optional and default to null.
 */
package com.syletro.driverapp.configurations.domain.model

data class HeroModel(val description: String? = null, val buttonLabel: String? = null)
