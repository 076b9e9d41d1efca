/*
 * Maps a DefaultFileModel to a DefaultFileEntity, copying the required id and all five optional
 * string fields one to one.
 */
@file:JvmName("DefaultFileModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.DefaultFileEntity

fun DefaultFileModel.toEntity() = DefaultFileEntity(
    id = id,
    displayName = displayName,
    filename = filename,
    thumbnailUrl = thumbnailUrl,
    name = name,
    urlPath = urlPath
)
