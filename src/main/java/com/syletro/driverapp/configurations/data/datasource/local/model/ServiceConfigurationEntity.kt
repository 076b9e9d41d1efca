/*
 * Room row for the service_configuration table: every text field may be null, and id 0 lets Room
 * assign the key.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "service_configuration")
data class ServiceConfigurationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val orgSlug: String? = null,
    val title: String? = null,
    val description: String? = null,
)
