/*
 * Holds the hero section's optional description and button label. When HomeEntity embeds it, these
 * fields become columns of the parent row.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "configurations_table")
data class HeroEntity (

  @PrimaryKey
  @ColumnInfo(name = "id")
  val id: Long = 0L,

  @ColumnInfo(name = "description")
  val description: String? = null,

  @ColumnInfo(name = "buttonLabel")
  val buttonLabel: String? = null

)
