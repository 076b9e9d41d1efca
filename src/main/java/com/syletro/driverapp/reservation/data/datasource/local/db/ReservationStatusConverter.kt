/*
 * Room type converter that stores a reservation status as its enum constant name and restores it
 * by that name.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db

import androidx.room.TypeConverter
import com.syletro.sdk.api.model.constants.ReservationStatus

class ReservationStatusConverter {
    @TypeConverter
    fun fromReservationStatusString(value: String?): ReservationStatus? {
        // A null column stays null. Any unknown or differently cased name makes valueOf throw
        // IllegalArgumentException.
        return value?.let { ReservationStatus.valueOf(it) }
    }

    @TypeConverter
    fun toReservationStatusString(status: ReservationStatus?): String? {
        return status?.name
    }
}
