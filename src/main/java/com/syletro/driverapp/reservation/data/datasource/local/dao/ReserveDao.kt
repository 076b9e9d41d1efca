/*
 * Room access interface for four tables (reserve, reservations, rule and locations), each with an
 * insert, a select-all and a delete-all. Inserts replace any row whose primary key already exists.
 * The suspend inserts and deletes run on Room's own executor. The select functions are plain
 * blocking calls, and Room rejects them on the main thread because the database builder does not
 * allow main-thread queries.
 */
package com.syletro.driverapp.reservation.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syletro.driverapp.reservation.data.datasource.local.model.ActiveReservationEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.LocationsEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.ReserveEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.RuleEntity

@Dao
interface ReserveDao {
    /**
     * Returns the row id of the written row. Under REPLACE a conflicting row is deleted first, so
     * the id belongs to the newly inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReserve(reserveEntity: ReserveEntity): Long

    @Query("SELECT * FROM reserve")
    fun getReserveData(): List<ReserveEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActiveReservation(activeReservationEntity: ActiveReservationEntity): Long

    @Query("SELECT * FROM reservations")
    fun getActiveReservationData(): List<ActiveReservationEntity>

    @Query("DELETE FROM reservations")
    suspend fun deleteAllFromReservation()

    @Query("DELETE FROM reserve")
    suspend fun deleteAllFromReserve()

    /**
     * Returns one row id per list element, in list order. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRules(rules: List<RuleEntity>): List<Long>

    @Query("SELECT * FROM rule")
    fun getRules(): List<RuleEntity>

    @Query("DELETE FROM rule")
    suspend fun deleteAllFromRule()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocations(locations: List<LocationsEntity>): List<Long>

    @Query("SELECT * FROM locations")
    fun getLocations(): List<LocationsEntity>

    @Query("DELETE FROM locations")
    suspend fun deleteAllFromLocations()
}
