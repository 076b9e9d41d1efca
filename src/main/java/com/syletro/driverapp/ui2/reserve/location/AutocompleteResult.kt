/*
 * Holds one autocomplete suggestion: a display name, an address and a place identifier.
 */
package com.syletro.driverapp.ui2.reserve.location

data class AutocompleteResult(
    val name: String,
    val address: String,
    val placeId: String
)
