/*
 * Declares the Room access methods for stored configuration rows: an insert, a read of every row
 * and a delete of every row. Only the insert and the delete suspend.
 */
package com.syletro.driverapp.configurations.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity

@Dao
interface ConfigurationsDao {

  /**
   * If a row with the same primary key already exists, it is replaced instead of failing the
   * insert. The returned Long is the row id that Room reports.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertConfigurations(configurationsEntity: ConfigurationsEntity): Long

  @Query("SELECT * FROM configurations")
  fun getConfigurationsData(): List<ConfigurationsEntity>

  @Query("DELETE FROM configurations")
  suspend fun deleteAllFromConfigurations()
}
