/*
 * Implements the host on top of an activity. Single-permission checks, rationale queries and
 * requests go to ContextCompat and ActivityCompat. Arrays are folded into one answer: the set
 * counts as granted only if every entry is granted, and it needs rationale if any one entry does.
 */
package com.syletro.driverapp.permission.manager.hosts

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.syletro.driverapp.permission.manager.PermissionHost

/**
 * A permission host for [android.app.Activity].
 */
class SupportActivityPermissionHost(private val activity: AppCompatActivity)
    : PermissionHost {

    override fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(activity, permission)
    }

    override fun checkSelfPermissions(permissions: Array<String>): Int {
        for (s in permissions) {
            // The first entry that is not granted ends the loop with PERMISSION_DENIED; an empty
            // array reports PERMISSION_GRANTED.
            if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED)
                return PackageManager.PERMISSION_DENIED
        }
        return PackageManager.PERMISSION_GRANTED
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    override fun shouldShowRequestPermissionsRationale(permissions: Array<String>): Boolean {
        for (s in permissions) {
            // An empty array returns false.
            if (shouldShowRequestPermissionRationale(s))
                return true
        }
        return false
    }

    override fun requestPermissions(permissions: Array<String>, resultCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, resultCode)
    }

}
