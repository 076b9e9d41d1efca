/*
 * Turns a GoogleMap's visible region into a radius by measuring the diagonal between the bounds'
 * corners and halving it.
 */
package com.syletro.driverapp.geo

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

object MapUtil {
    fun getMapLatLongBounds(map: GoogleMap): LatLngBounds = map.projection.visibleRegion.latLngBounds

    fun getBoundsRadius(bounds: LatLngBounds): Double {
        val diagonalDist = getBoundsDiagonalDistance(bounds)

        // Takes half the corner-to-corner distance, so a 10000 m diagonal gives 5000 m.
        return 0.5.times(diagonalDist)
    }

    private fun getBoundsDiagonalDistance(bounds: LatLngBounds): Float {
        val results = FloatArray(1)

        Location.distanceBetween(
            bounds.northeast.latitude,
            bounds.northeast.longitude,
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            results
        )

        return results[0]
    }
}
