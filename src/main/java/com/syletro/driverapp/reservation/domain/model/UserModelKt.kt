/*
 * Maps a UserModel to the local UserEntity, copying id and both names field for field, nulls
 * included.
 */
@file:JvmName("UserModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.UserEntity

fun UserModel.toEntity(): UserEntity {
    return UserEntity(
        id = id,
        firstName = firstName,
        lastName = lastName
    )
}
