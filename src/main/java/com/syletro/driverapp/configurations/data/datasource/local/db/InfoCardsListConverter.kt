/*
 * Converts lists of info cards to and from JSON text for a Room column. Null and empty lists are
 * both stored as an empty string, and an empty string reads back as an empty list.
 */
package com.syletro.driverapp.configurations.data.datasource.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syletro.driverapp.configurations.data.datasource.local.model.InfoCardsEntity
import java.lang.reflect.Type

internal class InfoCardsListConverter {

  private val gson = Gson()

  @TypeConverter
  fun fromInfoCardsList(infoCards: List<InfoCardsEntity>?): String {
    if (infoCards.isNullOrEmpty()) {
      return ""
    }
    // The TypeToken keeps the element type, which erasure would otherwise drop, so Gson builds
    // InfoCardsEntity objects instead of generic maps.
    val type: Type = object : TypeToken<List<InfoCardsEntity>>() {}.type
    return gson.toJson(infoCards, type)
  }

  @TypeConverter
  fun toInfoCardsList(json: String): List<InfoCardsEntity> {
    // A null or empty list is stored as an empty string
    if (json.isEmpty()) {
      return emptyList()
    }
    val type: Type = object : TypeToken<List<InfoCardsEntity>>() {}.type
    return gson.fromJson(json, type)
  }

}
