/*
 * Lets Room store a list of service configurations in one text column by converting it to and from
 * JSON with Gson. A missing or empty list is written as an empty string and read back as an empty
 * list.
 */
package com.syletro.driverapp.configurations.data.datasource.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceConfigurationEntity
import java.lang.reflect.Type

internal class ServiceConfigurationListConverter {

  private val gson = Gson()

  @TypeConverter
  fun fromServiceConfigurationList(serviceConfiguration: List<ServiceConfigurationEntity>?): String {
    // Null and empty both become "", so the round trip cannot tell them apart. A null list comes
    // back as emptyList().
    if (serviceConfiguration.isNullOrEmpty()) {
      return ""
    }
    val type: Type = object : TypeToken<List<ServiceConfigurationEntity>>() {}.type
    return gson.toJson(serviceConfiguration, type)
  }

  @TypeConverter
  fun toServiceConfigurationList(json: String): List<ServiceConfigurationEntity> {
    // A null or empty list is stored as an empty string
    if (json.isEmpty()) {
      return emptyList()
    }
    val type: Type = object : TypeToken<List<ServiceConfigurationEntity>>() {}.type
    // Malformed JSON makes Gson throw an exception here; it does not return an empty list.
    return gson.fromJson(json, type)
  }

}
