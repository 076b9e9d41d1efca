package com.syletro.driverapp.permission.manager

/**
 * A subject of [PermissionManager] permission checks and requests.
 * Methods of this interface should match with Android system methods
 * of ActivityCompat and ContextCompat classes.
 */
interface PermissionHost {

    fun checkSelfPermission(permission: String): Int

    fun shouldShowRequestPermissionRationale(permission: String): Boolean

    /**
     * Must return PERMISSION_GRANTED only when every permission is granted; checkMulti reads that
     * value as all granted.
     */
    fun checkSelfPermissions(permission: Array<String>): Int

    fun shouldShowRequestPermissionsRationale(permissions: Array<String>): Boolean

    fun requestPermissions(permissions: Array<String>, resultCode: Int)

}
