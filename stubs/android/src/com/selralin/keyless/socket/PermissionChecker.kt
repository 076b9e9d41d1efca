// Stand-in for the SelraLin keyless SDK, which no registry here serves: checks the BLE permissions before use.
package com.selralin.keyless.socket

interface PermissionChecker {
    fun checkAdvertisePermission()
    fun checkConnectPermission()
}
