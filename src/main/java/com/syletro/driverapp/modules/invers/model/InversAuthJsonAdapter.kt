/*
 * Reads and writes InversAuth as a JSON object with the keys token, sessionToken and validityKey,
 * using one shared String adapter for all three. Reading fills nullable locals key by key and
 * builds the object only after the whole object is consumed, so key order does not matter and
 * extra keys are ignored.
 */
package com.syletro.driverapp.modules.invers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InversAuthJsonAdapter(moshi: Moshi) : JsonAdapter<InversAuth>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "sessionToken", "validityKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): InversAuth {
        var token: String? = null
        var sessionToken: String? = null
        var validityKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, so 0, 1 and 2 must stay in the
            // order token, sessionToken, validityKey; -1 means a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than stored.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                }
                1 -> {
                    sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
                        "sessionToken", reader)
                }
                2 -> {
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
        // A key absent from the input fails here; if a key is repeated, the last value wins.
        return InversAuth(token ?: throw Util.missingProperty("token", "token", reader), sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader), validityKey ?: throw Util.missingProperty("validityKey", "validityKey", reader))
    }

    override fun toJson(writer: JsonWriter, value: InversAuth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("validityKey")
        stringAdapter.toJson(writer, value.validityKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InversAuth").append(')')
    }
}
