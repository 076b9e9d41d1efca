/*
 * Holds a user id with optional first and last names.
 */
package com.syletro.driverapp.reservation.domain.model

data class UserModel(
    var id: Long,
    var firstName: String? = null,
    var lastName: String? = null
)
