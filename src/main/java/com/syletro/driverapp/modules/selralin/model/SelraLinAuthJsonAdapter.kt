/*
 * Moshi adapter that reads and writes SelraLinAuth as a JSON object with two string fields, token
 * and validityKey, both required and non-null.
 */
package com.syletro.driverapp.modules.selralin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SelraLinAuth].
 */
public class SelraLinAuthJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelraLinAuth>() {
  /**
   * The order sets the indices: selectName returns 0 for token and 1 for validityKey, which
   * matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "validityKey")

  /**
   * This one String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SelraLinAuth").append(')') }

  public override fun fromJson(reader: JsonReader): SelraLinAuth {
    var token: String? = null
    var validityKey: String? = null
    reader.beginObject()
    // Fields may arrive in any order, and a repeated name keeps its last value. For
    // {"validityKey":"v","extra":1,"token":"t"} the loop sets validityKey, skips extra, then sets
    // token.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull rather than being stored.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        1 -> {
          validityKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityKey",
              "validityKey", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field missing from the object throws missingProperty here, after the whole object has been
    // read.
    return SelraLinAuth(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        validityKey = validityKey ?: throw Util.missingProperty("validityKey", "validityKey",
            reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: SelraLinAuth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes token first, then validityKey.
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("validityKey")
    stringAdapter.toJson(writer, value_.validityKey)
    writer.endObject()
  }
}
