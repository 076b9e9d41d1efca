/*
 * Room row for the service_display table, with the same columns as service_configuration but kept
 * in a separate table.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "service_display")
data class ServiceDisplayEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val orgSlug: String? = null,
    val title: String? = null,
    val description: String? = null,
)
