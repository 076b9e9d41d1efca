/*
 * Room database definition for the reserve, reservations, rule and locations tables, stored in one
 * file and exposing a single DAO. The companion builder opens it with destructive fallback, so a
 * schema version change wipes stored data rather than migrating it.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.syletro.driverapp.reservation.data.datasource.local.dao.ReserveDao
import com.syletro.driverapp.reservation.data.datasource.local.model.ActiveReservationEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.LocationsEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.ReserveEntity
import com.syletro.driverapp.reservation.data.datasource.local.model.RuleEntity

private const val RESERVE_DB_NAME = "reserve.db"

/**
 * Room compares this with the version saved on the device. With no migrations supplied, any
 * mismatch drops and recreates every table.
 */
private const val RESERVE_DB_VERSION = 4

@Database(
    entities = [
        ReserveEntity::class, ActiveReservationEntity::class,
        RuleEntity::class, LocationsEntity::class
    ],
    version = RESERVE_DB_VERSION,
    exportSchema = false
)
abstract class ReserveRoomDataBase : RoomDatabase() {
    abstract fun reserveDao(): ReserveDao

    companion object {
        fun build(context: Context): ReserveRoomDataBase {
            // Each call creates a new database instance over the same file name.
            return Room.databaseBuilder(context, ReserveRoomDataBase::class.java, RESERVE_DB_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
