/*
 * Stores one configuration row keyed by id. The home section's fields are embedded as columns of
 * that same row instead of living in a separate table.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "configurations_table")
data class ConfigurationsEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long = 0L,

    @Embedded
    val home: HomeEntity? = null
)
