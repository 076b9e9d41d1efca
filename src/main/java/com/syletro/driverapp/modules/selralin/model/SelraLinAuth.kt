package com.syletro.driverapp.modules.selralin.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Auth for SelraLin API
 */
@JsonClass(generateAdapter = true)
data class SelraLinAuth(

        var token: String,

        var validityKey: String

): Serializable
