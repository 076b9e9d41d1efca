/*
 * Wraps an optional AtCreationModel, which defaults to null.
 */
package com.syletro.driverapp.reservation.domain.model

data class DisplayInfoModel(
    var atCreation: AtCreationModel? = null,
)
