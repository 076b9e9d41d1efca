/*
 * Maps a stored user to UserModel, copying its id and first and last names.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.UserModel

internal fun UserEntity.toModel() = UserModel(id, firstName, lastName)
