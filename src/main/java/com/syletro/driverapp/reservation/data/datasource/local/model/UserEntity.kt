/*
 * Holds a user id with an optional first and last name, both null by default.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class UserEntity(
    val id: Long,
    val firstName: String? = null,
    val lastName: String? = null
)
