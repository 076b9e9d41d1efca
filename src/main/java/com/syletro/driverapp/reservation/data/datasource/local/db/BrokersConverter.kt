/*
 * Room type converter that stores a string-keyed map of brokers as one JSON text column through
 * Gson and rebuilds it on read.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.sdk.api.model.broker.GenericBroker
import java.lang.reflect.Type

class BrokersConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromBrokers(brokers: Map<String, GenericBroker>): String {
        return gson.toJson(brokers)
    }

    @TypeConverter
    fun toBrokers(json: String): Map<String, GenericBroker> {
        // The anonymous TypeToken keeps the generic key and value types that erasure would drop,
        // so Gson builds GenericBroker values.
        val type: Type = object : TypeToken<Map<String, GenericBroker>>() {}.type
        return gson.fromJson(json, type)
    }
}
