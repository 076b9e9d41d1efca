/*
 * Room row for an organization with a slug and a name, where Room assigns the id when it is left
 * at 0.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "organization_table")
data class OrganizationEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	var idSlug: String,
	var name: String
)
