package com.syletro.driverapp.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.R
import com.syletro.driverapp.geo.LocationUtil

/**
 * Needs composition only to read LocalContext; either fine or coarse access counts as granted.
 */
@Composable
fun isLocationPermissionGranted(): Boolean {
    val context = LocalContext.current
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Request permission, if not already granted. If it needs a rationale, it will send the rationale to then alert the
 * user
 * @param activity - current fragment activity
 * @param onPermissionGranted - callback notifying the caller that permission is good to go
 * @param onPermissionDenied - callback notifying the caller that they should send a rationale popup
 * @param permissionLauncher - an activity result launcher, returns the result of the permission request
 */
fun requestLocationPermission(
    activity: FragmentActivity,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    permissionLauncher: ActivityResultLauncher<String>
) {
    // Only fine access is checked here, so a coarse-only grant still goes on to the rationale or
    // the request.
    if (ContextCompat.checkSelfPermission(
            activity.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // Permission is already there, but how did we get here again? Lol
        onPermissionGranted.invoke()
    } else if (ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) {
        // For some reason (say user chose permission denied), we should make an explanation
        onPermissionDenied.invoke()
    } else {
        // We haven't hit a rationale, so request the permission (which will either
        //  fail we come back to requesting rationale via logic above, or it will pass)
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

/**
 * Gets the users current location if possible
 * @param handleError - callback for notifying the caller that we have an error
 * @param locationCallback - callback, will either send back a [LatLng] or null
 */
fun getDeviceLocation(
    context: Context,
    handleError: (String, GPSStateError) -> Unit,
    // Null means we were unable to get location
    locationCallback: (LatLng?) -> Unit
) {
    // A successful task can carry no location; that case returns null without reporting an error.
    LocationUtil.getLastLocationTask(context).addOnSuccessListener { location ->
        if (location == null) locationCallback.invoke(null)
        else locationCallback.invoke(
            LatLng(
                location.latitude,
                location.longitude
            )
        )
    }.addOnFailureListener {
        // Report the error first, then still hand back null so the caller always gets a location
        // result.
        handleError.invoke(
            context.getString(R.string.gps_failure),
            GPSStateError.GPS_ERROR
        )
        locationCallback.invoke(null)
    }.addOnCanceledListener {
        // Cancellation is treated the same as failure: an error, then null.
        handleError.invoke(
            context.getString(R.string.gps_failure),
            GPSStateError.GPS_ERROR
        )
        locationCallback.invoke(null)
    }
}
