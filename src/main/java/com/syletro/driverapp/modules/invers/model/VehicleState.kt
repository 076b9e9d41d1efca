/*
 * Holds door-lock, immobilizer and keyfob-returned flags, each nullable and null when absent.
 */
package com.syletro.driverapp.modules.invers.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleState(var areDoorsLocked: Boolean? = null, var isImmobilizerLocked: Boolean? = null, var keyfobReturned: Boolean? = null) : Serializable
