/*
 * Room row pairing an hasAvailable value with a location whose columns, including its center, are
 * stored inline.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "locations_main_table")
data class LocationsEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	val hasAvailable: Long,

	@Embedded var location: LocationEntity
)
