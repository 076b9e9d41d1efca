/*
 * Copies the hero description and button label into the domain model. The id is not carried over.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import com.syletro.driverapp.configurations.domain.model.HeroModel

internal fun HeroEntity.toModel(): HeroModel = HeroModel(
  description = description,
  buttonLabel = buttonLabel
)
