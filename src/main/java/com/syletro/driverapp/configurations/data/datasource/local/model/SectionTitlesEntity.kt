/*
 * Room row holding section heading texts; id 0 lets Room generate the key on insert.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "section_titles")
data class SectionTitlesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val infoCards: String? = null,
    val services: String? = null,
)
