/*
 * Room type converter that stores a list of invoice items as one JSON text column through Gson and
 * parses it back into the same element type.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceItemEntity

class InvoiceItemListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromInvoiceItemList(infoCards: List<InvoiceItemEntity>): String {
        // Passing the explicit list type makes Gson serialise each element as InvoiceItemEntity
        // rather than by its runtime class.
        val type = object : TypeToken<List<InvoiceItemEntity>>() {}.type
        return gson.toJson(infoCards, type)
    }

    @TypeConverter
    fun toInvoiceItemList(json: String): List<InvoiceItemEntity> {
        val type = object : TypeToken<List<InvoiceItemEntity>>() {}.type
        return gson.fromJson(json, type)
    }
}
