/*
 * Holds the database file name and the schema version used by the builder.
 */
@file:JvmName("ConfigurationsRoomDataBaseKt")

package com.syletro.driverapp.configurations.data.datasource.local.db

internal const val CONFIGURATIONS_DB_NAME = "configurations.db"

internal const val CONFIGURATIONS_DB_VERSION = 2
