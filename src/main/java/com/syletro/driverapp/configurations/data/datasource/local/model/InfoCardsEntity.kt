/*
 * Room row for the card table: every text field may be null, and id 0 lets Room generate the key.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "card")
data class InfoCardsEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String? = null,
    val description: String? = null,
    val buttonLabel: String? = null,
    val link: String? = null
)
