/*
 * Converts VehicleState to and from a JSON object with three nullable boolean fields, reading and
 * writing all of them through one shared Boolean adapter obtained from Moshi. fromJson records in
 * a bitmask which fields appeared. If all three appeared, it calls the constructor directly;
 * otherwise it reflectively calls the defaults constructor with that mask. The reflective
 * constructor is looked up on first need and cached in a volatile field shared by all later calls.
 * toJson always writes all three names, even when values are null.
 */
package com.syletro.driverapp.modules.invers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleState>() {
  /**
   * The order of names fixes the indices selectName returns: 0, 1 and 2 match the branches in
   * fromJson, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areDoorsLocked",
      "isImmobilizerLocked", "keyfobReturned")

  /**
   * The boxed Boolean type lets a JSON null read back as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "areDoorsLocked")

  /**
   * Volatile, so a constructor looked up on one thread is visible to the others; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VehicleState>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VehicleState").append(')') }

  override fun fromJson(reader: JsonReader): VehicleState {
    var areDoorsLocked: Boolean? = null
    var isImmobilizerLocked: Boolean? = null
    var keyfobReturned: Boolean? = null
    // Bits 0 to 2 start set, and each is cleared when its field is read, even if the value is
    // null. Example: JSON holding only keyfobReturned clears bit 2, leaving 0xFFFF_FFFB.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          areDoorsLocked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF_FFFE.toInt()
        }
        1 -> {
          isImmobilizerLocked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF_FFFD.toInt()
        }
        2 -> {
          keyfobReturned = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF_FFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value drops the whole entry, nested content included, so
          // unknown fields don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has bits 0, 1 and 2 all cleared, meaning every field appeared in the JSON.
    if (mask0 == 0xFFFF_FFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VehicleState(
          areDoorsLocked = areDoorsLocked,
          isImmobilizerLocked = isImmobilizerLocked,
          keyfobReturned = keyfobReturned
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VehicleState> = this.constructorRef ?:
        VehicleState::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's still-set bits mark the arguments to replace with defaults. For the 0xFFFF_FFFB
    // example, areDoorsLocked and isImmobilizerLocked get defaults.
    return localConstructor.newInstance(
        areDoorsLocked,
        isImmobilizerLocked,
        keyfobReturned,
        mask0,
        null
    )
  }

  /**
   * A null VehicleState throws instead of writing JSON null, while null fields inside it are
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: VehicleState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areDoorsLocked")
    nullableBooleanAdapter.toJson(writer, value_.areDoorsLocked)
    writer.name("isImmobilizerLocked")
    nullableBooleanAdapter.toJson(writer, value_.isImmobilizerLocked)
    writer.name("keyfobReturned")
    nullableBooleanAdapter.toJson(writer, value_.keyfobReturned)
    writer.endObject()
  }
}
