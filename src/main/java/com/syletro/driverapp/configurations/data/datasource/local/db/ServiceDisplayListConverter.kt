/*
 * Turns service display lists into JSON text for storage and back again. An empty string stands
 * for a null or empty list in both directions.
 */
package com.syletro.driverapp.configurations.data.datasource.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceDisplayEntity
import java.lang.reflect.Type

internal class ServiceDisplayListConverter {

  private val gson = Gson()

  @TypeConverter
  fun fromServiceDisplayList(serviceDisplay: List<ServiceDisplayEntity>?): String {
    // For example, emptyList() is stored as "", and toServiceDisplayList("") returns emptyList().
    // A one-item list is stored as a JSON array holding that one object.
    if (serviceDisplay.isNullOrEmpty()) {
      return ""
    }
    // The anonymous TypeToken subclass records the full List<ServiceDisplayEntity> type for Gson.
    val type: Type = object : TypeToken<List<ServiceDisplayEntity>>() {}.type
    return gson.toJson(serviceDisplay, type)
  }

  @TypeConverter
  fun toServiceDisplayList(json: String): List<ServiceDisplayEntity> {
    // A null or empty list is stored as an empty string
    if (json.isEmpty()) {
      return emptyList()
    }
    val type: Type = object : TypeToken<List<ServiceDisplayEntity>>() {}.type
    return gson.fromJson(json, type)
  }

}
