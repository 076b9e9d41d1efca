package com.syletro.driverapp.permission.manager

/**
 * Callback for when the permissions has been requested and a result has been received.
 */
interface PermissionResultCallback {

    /**
     * Called when a permission has been granted by the user.
     */
    fun onPermissionRequestGranted()

    /**
     * Called when a permission has been denied by the user.
     */
    fun onPermissionRequestDenied()

    /**
     * Called when a permission has been permanently denied from the user.
     */
    fun onPermissionRequestDeniedPermanent()

    /**
     * Called when a permission request has been cancelled.
     */
    fun onPermissionRequestCancelled()

}
