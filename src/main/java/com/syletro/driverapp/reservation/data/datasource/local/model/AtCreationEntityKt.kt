/*
 * Maps stored creation data to AtCreationModel, carrying only the disclaimer and dropping id.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.AtCreationModel

internal fun AtCreationEntity.toModel(): AtCreationModel =
        AtCreationModel(
                disclaimer = disclaimer
        )
