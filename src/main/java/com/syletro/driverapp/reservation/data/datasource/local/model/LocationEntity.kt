/*
 * Room row for a location with an embedded center.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no default, so callers must pass one, while zipcode, city, state and country may be null.
 */
@Entity(tableName = "locations_table")
data class LocationEntity(
	@PrimaryKey(autoGenerate = true) val id: Long,
	val name: String,
	val address: String,
	val zipcode: String? = null,
	val city: String? = null,
	val state: String? = null,
	val country: String? = null,

	@Embedded var center: CoordinatesEntity
)
