/*
 * Describes a file whose id is required, while every other field is optional and defaults to null.
 */
package com.syletro.driverapp.reservation.domain.model

data class DefaultFileModel (
    var id: Long,
    var displayName: String? = null,
    var filename: String? = null,
    var thumbnailUrl: String? = null,
    var name: String? = null,
    var urlPath: String? = null
)
