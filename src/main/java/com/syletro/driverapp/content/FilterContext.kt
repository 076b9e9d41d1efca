/*
 * Serializable snapshot of the UI category and session state, read by filter matching.
 */
package com.syletro.driverapp.content

import com.syletro.sdk.LMSDK

import java.io.Serializable

class FilterContext(
    val ui: UiCategory = UiCategory.OTHER,
    val hasSession: Boolean = LMSDK.hasSession()) : Serializable
