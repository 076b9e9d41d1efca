/*
 * Maps a stored file, including its id, to the domain model.
 */
@file:JvmName("DefaultFileEntityKt")

package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.DefaultFileModel

fun DefaultFileEntity.toModel(): DefaultFileModel {
    // The arguments are positional, so this order must match the model's constructor.
    return DefaultFileModel(
        id,
        displayName,
        filename,
        thumbnailUrl,
        name,
        urlPath,
    )
}
