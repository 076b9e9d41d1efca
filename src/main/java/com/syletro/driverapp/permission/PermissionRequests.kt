package com.syletro.driverapp.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA

/**
 * Permission request codes along with the actual permission strings are defined here.
 */
enum class PermissionRequests(val requestCode: Int, val permission: String){
    /**
     * Codes must stay distinct from each other and from PermissionArrayRequests, since results are
     * routed by code alone.
     */
    FINE_LOCATION_FOR_MAP(2, ACCESS_FINE_LOCATION),
    CAMERA_FOR_WEBFLOW(3, CAMERA)
}
