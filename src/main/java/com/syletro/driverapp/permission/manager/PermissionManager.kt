package com.syletro.driverapp.permission.manager

import android.content.pm.PackageManager

/**
 * Callbacks are keyed by request code, one per code; setting another for the same code replaces
 * it.
 */
class PermissionManager(private val host: PermissionHost) {

    private val resultCallbacks: MutableMap<Int, PermissionResultCallback> = HashMap()

    /**
     * Checks whether a given [permission] has been granted.
     *
     * @param permission the permission to check for.
     * @param rationaleCallback the callback to invoke if it needs to explain who to offer the retry option to the user.
     * @param requestCode A unique request code for tracking the permission request response.
     * @return the check result, never null.
     */
    fun check(permission: String, rationaleCallback: RationaleCallback, requestCode: Int): CheckResult {
        // Grant is checked first, so a granted permission never shows rationale UI or sends a
        // request.
        return when {
            // User has previously granted this permission.
            host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED -> CheckResult.GRANTED

            // We the need to explain why we need this permission.
            host.shouldShowRequestPermissionRationale(permission) -> {
                // No request is sent here; the rationale UI must call continueFlowFromRationaleUi
                // to proceed.
                rationaleCallback.showRationaleUi()
                CheckResult.RATIONALE_UI
            }

            // Request the permission.
            else -> {
                host.requestPermissions(arrayOf(permission), requestCode)
                CheckResult.REQUESTING
            }
        }
    }

    /**
     * Checks whether list of given [permissions] has been granted.
     *
     * @param permissions the permission list to check for.
     * @param rationaleCallback the callback to invoke if it needs to explain who to offer the retry option to the user.
     * @param requestCode A unique request code for tracking the permission request response.
     * @return the check result, never null.
     */
    fun checkMulti(permissions: Array<String>, rationaleCallback: RationaleCallback, requestCode: Int): CheckResult {
        // Same order as check; whether a rationale is needed for the list is left to the host.
        return when {
            // User has previously granted all permissions.
            host.checkSelfPermissions(permissions) == PackageManager.PERMISSION_GRANTED -> CheckResult.GRANTED

            // We the need to explain why we need this permission.
            host.shouldShowRequestPermissionsRationale(permissions) -> {
                rationaleCallback.showRationaleUi()
                CheckResult.RATIONALE_UI
            }

            // Request the permission.
            else -> {
                host.requestPermissions(permissions, requestCode)
                CheckResult.REQUESTING
            }
        }
    }

    /**
     * If the [RationaleCallback] must explain the user and offer him the option to continue the permission request,
     * then by calling [continueFlowFromRationaleUi] it will continue proceeding the permission's request.
     *
     * @param permission the permission to check for.
     * @param requestCode A unique request code for tracking the permission request response.
     */
    fun continueFlowFromRationaleUi(permission: String, requestCode: Int) {
        host.requestPermissions(arrayOf(permission), requestCode)
    }

    /**
     * If the [RationaleCallback] must explain the user and offer him the option to continue the permission request,
     * then by calling [continueFlowFromRationaleUi] it will continue proceeding the permission's list request.
     *
     * @param permissions the permission list to check for.
     * @param requestCode A unique request code for tracking the permission request response.
     */
    fun continueFlowFromRationaleUi(permissions: Array<String>, requestCode: Int) {
        host.requestPermissions(permissions, requestCode)
    }

    /**
     * Call this method when the result is ready due to a permission request.
     * It should be called from one of these methods: onRequestPermissionsResult().
     *
     * @param requestCode Unique request code that was used to ask for permission: corresponds to the callback.
     * @param permissions a list of requested permissions
     * @param grantResults the grant result for the corresponding permissions which
     * is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     */
    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<String>,
                                   grantResults: IntArray) {

        // Results for codes with no registered callback are dropped.
        if (resultCallbacks.containsKey(requestCode)) {

            // The callback stays registered after delivery, so it also handles later results for
            // the same code.
            val callback = resultCallbacks[requestCode]!!

            // Only the first permission and its grant result decide the outcome; other entries are
            // not examined.
            when {
                // Empty grantResults indicate that the permission request has been cancelled.
                grantResults.isEmpty() -> callback.onPermissionRequestCancelled()

                // Result of the permission request result.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> callback.onPermissionRequestGranted()
                isResultPermanent(permissions[0]) -> callback.onPermissionRequestDeniedPermanent()
                else -> callback.onPermissionRequestDenied()
            }

        }

    }

    /**
     * Checks if the result of a denied permission request will be permanently denied.
     * This is the case when the host should no longer show a rationale for the permission.
     *
     * @param permission The permission that was denied.
     * @return true if the result of a denied permission is permanently denied.
     */
    private fun isResultPermanent(permission: String): Boolean {
        // Runs after a denial; if the system no longer offers a rationale, the denial is treated
        // as permanent.
        return !host.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Sets a result callback to receive a result when the permission has been granted,
     * denied, permanently-denied, or cancelled.
     *
     * @param requestCode Unique request code that was used to ask for permission.
     * @param resultCallback the resultCallback to set.
     */
    fun setResultCallback(requestCode: Int, resultCallback: PermissionResultCallback) {
        resultCallbacks[requestCode] = resultCallback
    }

    fun hasResultCallback(requestCode: Int): Boolean{
        return resultCallbacks.containsKey(requestCode)
    }

    /** Clears all result callbacks manually.  */
    fun clearResultCallbacks() {
        // Until callbacks are set again, every result is dropped.
        resultCallbacks.clear()
    }
}
