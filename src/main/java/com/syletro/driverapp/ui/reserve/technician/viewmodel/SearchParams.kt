/*
 * Search criteria: keyword filters plus an optional centre point and a radius with its units.
 */
package com.syletro.driverapp.ui.reserve.technician.viewmodel

import java.io.Serializable

data class SearchParams(
    var keywords: List<String>,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: String? = null,
    var units: String? = null
) : Serializable
