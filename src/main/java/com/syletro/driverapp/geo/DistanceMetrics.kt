package com.syletro.driverapp.geo

import android.location.Location
import com.syletro.sdk.api.model.Vehicle

/**
 * Distances use the WGS84 ellipsoid through Location.distanceBetween.
 */
object DistanceMetrics {
    /**
     * Returns distance in meters measured to the vehicle from this location.
     */
    fun getMetersToVehicle(selfLocation: Location, vehicle: Vehicle): Float {
        // One slot is enough: distanceBetween writes meters to results[0] and bearings only into
        // longer arrays.
        val results = FloatArray(1)
        Location.distanceBetween(
            selfLocation.latitude,
            selfLocation.longitude,
            vehicle.coordinates.latitude,
            vehicle.coordinates.longitude,
            results
        )

        return results[0]
    }

    /**
     * Returns distance in meters measured to a location from this location.
     */
    fun getMetersToLocation(
        selfLocation: Location,
        apiLocation: com.syletro.sdk.api.model.Location
    ): Float {
        // The distance is to the location's center, not to its edge.
        val results = FloatArray(1)
        Location.distanceBetween(
            selfLocation.latitude,
            selfLocation.longitude,
            apiLocation.center.latitude,
            apiLocation.center.longitude,
            results
        )

        return results[0]
    }
}
