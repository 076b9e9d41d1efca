package com.syletro.driverapp.permission

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN

/**
 * Permission request codes along with the actual permission strings are defined here.
 */
enum class PermissionArrayRequests(val requestCode: Int, val permissions: Array<String>) {
    /**
     * BLUETOOTH_SCAN comes first here, so when this array is requested alone its result decides
     * the outcome PermissionManager reports.
     */
    BLE_SCAN_FOR_VEHICLE(20, arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT))
}
