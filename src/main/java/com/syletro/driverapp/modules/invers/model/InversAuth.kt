/*
 * Holds the token, session token and validity key, serializable by Moshi and Java.
 */
package com.syletro.driverapp.modules.invers.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InversAuth(var token: String, var sessionToken: String, var validityKey: String) : Serializable
