/*
 * Defines the Room database that holds configuration entities and registers three Gson-based
 * converters so that list fields are saved as JSON text. It opens the database file using the name
 * and version constants declared beside it.
 */
package com.syletro.driverapp.configurations.data.datasource.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.syletro.driverapp.configurations.data.datasource.local.dao.ConfigurationsDao
import com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity

@Database(
  entities = [ConfigurationsEntity::class],
  version = CONFIGURATIONS_DB_VERSION,
  exportSchema = false
)
/**
 * Each list-typed field on the entities needs a matching converter here. Without one, Room cannot
 * map that field to a column.
 */
@TypeConverters(InfoCardsListConverter::class, ServiceDisplayListConverter::class, ServiceConfigurationListConverter::class)
internal abstract class ConfigurationsRoomDataBase : RoomDatabase() {

  abstract fun configurationsDao(): ConfigurationsDao

  companion object {

    /**
     * Each call builds a new database instance. Because of the destructive fallback, a version
     * change with no migration drops and recreates the tables, and all stored configurations are
     * lost.
     */
    fun build(context: Context): ConfigurationsRoomDataBase =
      Room
        .databaseBuilder(
          context,
          ConfigurationsRoomDataBase::class.java,
          CONFIGURATIONS_DB_NAME
        )
        .fallbackToDestructiveMigration()
        .build()
  }
}
