/*
 * Wraps the fused location provider to read its cached last location, prime that cache with one
 * high-accuracy fix, and convert a Location to a map LatLng. Each call builds its own provider
 * client from the given Context, and nothing is kept between calls.
 */
package com.syletro.driverapp.geo

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task

object LocationUtil {
    /**
     * The Task can complete with a null Location when no fix is cached, and seedLocation can fill
     * that cache.
     */
    fun getLastLocationTask(context: Context): Task<android.location.Location> {
        return LocationServices
            .getFusedLocationProviderClient(context)
            .lastLocation
    }

    /**
     * Forces a one-time location request so that there is something in the last location cache.
     */
    fun seedLocation(context: Context) {
        // setNumUpdates(1) stops delivery after one fix, and the callback also unregisters itself.
        val req = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1)
        val callback = object : LocationCallback() {
            override fun onLocationAvailability(available: LocationAvailability) = Unit
            // The fix itself is discarded; its only use is to fill the provider's last-location
            // cache.
            override fun onLocationResult(result: LocationResult) {
                // Remove updates:
                LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this)
            }
        }
        val provider = LocationServices.getFusedLocationProviderClient(context)
        // Perform a one-time request for current location:
        provider.requestLocationUpdates(req, callback, Looper.getMainLooper())
    }

    fun locationToLatLng(location: Location): LatLng {
        return LatLng(location.latitude, location.longitude)
    }
}
