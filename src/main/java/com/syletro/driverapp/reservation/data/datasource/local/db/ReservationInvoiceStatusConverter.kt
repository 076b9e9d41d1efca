/*
 * Room type converter that stores an invoice status as its enum constant name and reads it back by
 * that name.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db

import androidx.room.TypeConverter
import com.syletro.sdk.api.model.constants.InvoiceStatus

class ReservationInvoiceStatusConverter {
    @TypeConverter
    fun fromInvoiceStatusString(value: String?): InvoiceStatus? {
        // A null column stays null. Text that matches no constant name exactly makes valueOf throw
        // IllegalArgumentException.
        return value?.let { InvoiceStatus.valueOf(it) }
    }

    @TypeConverter
    fun toInvoiceStatusString(status: InvoiceStatus?): String? {
        return status?.name
    }
}
