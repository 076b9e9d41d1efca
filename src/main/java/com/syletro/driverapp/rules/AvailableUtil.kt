/*
 * Looks up availability locations in an Available response, treating missing lists as empty and
 * logging a Timber error whenever a lookup finds nothing.
 */
package com.syletro.driverapp.rules

import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.Location
import timber.log.Timber

object AvailableUtil {

    /**
     * Get the [Location] that the results correspond to by using the results' start location id
     * field
     */
    fun findStartLocationForResult(
        result: AvailableResult,
        available: Available
    ): Location? {
        // A result without locations or without a start id cannot be matched, so null is returned
        // after logging.
        val startLocationId = result.locations?.startLocationId
        if (startLocationId == null) {
            Timber.e("Can't find availability location. Unexpected missing start location ID.")
            return null
        }
        return findLocationById(startLocationId, available)
    }

    fun findLocationById(findId: Long, available: Available): Location? {
        val allLocations = getNormalizedLocations(available)
        // Returns the first match, so with duplicate ids the earliest entry wins, and a miss logs
        // every known id.
        val found = allLocations.firstOrNull { location -> location.id == findId }
        if (found == null) {
            val foundLocations = allLocations.map { it.id }.toString()
            Timber.e(
                "Can't find availability location. " +
                        "Search ID was not found: search=$findId, locations=$foundLocations"
            )
        }
        return found
    }

    /**
     * A null flag counts as having vehicles.
     */
    fun locationHasVehicles(location: Location): Boolean = location.hasVehicles ?: true

    fun locationHasAvailableVehicles(location: AvailableLocations): Boolean =
        location.hasAvailable > 0L

    /**
     * Null lists become empty so that callers can iterate without null checks.
     */
    fun getNormalizedResults(available: Available) = (available.results ?: listOf())
    fun getNormalizedLocations(available: Available) = (available.locations ?: listOf())
}
