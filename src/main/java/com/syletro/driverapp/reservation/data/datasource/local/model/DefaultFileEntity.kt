/*
 * Stores a file's display name, filename, name, thumbnail URL and URL path, all nullable.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

data class DefaultFileEntity(
    val id: Long = 0L,
    var displayName: String? = null,
    var filename: String? = null,
    var thumbnailUrl: String? = null,
    var name: String? = null,
    var urlPath: String? = null,
)
