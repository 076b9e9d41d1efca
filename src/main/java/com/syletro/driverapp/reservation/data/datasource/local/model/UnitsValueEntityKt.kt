/*
 * Maps a stored units and magnitude pair to its domain model, passing both strings unchanged,
 * nulls included.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.UnitsValueModel

internal fun UnitsValueEntity.toModel() = UnitsValueModel(units, magnitude)
