/*
 * Runs a function only once fine location permission for the map is held, going through the app's
 * PermissionManager. A result callback is registered under the FINE_LOCATION_FOR_MAP request code
 * before the check, so a later grant runs the function and a denial shows a toast. The check
 * itself runs the function at once when it returns GRANTED. When a rationale is needed, it shows a
 * dialog whose Continue button resumes the request.
 */
package com.syletro.driverapp.navigation

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.R
import com.syletro.driverapp.permission.PermissionRequests
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.manager.PermissionManager
import com.syletro.driverapp.permission.manager.PermissionResultCallback
import com.syletro.driverapp.permission.manager.RationaleCallback

object PermissionUtil {

    fun executeWithLocation(
        permissionManager: PermissionManager,
        context: Context,
        function: () -> Unit
    ) {
        // The callback is set only if none exists for this request code, so on repeat calls the
        // first callback, with the function and context it captured, stays in place.
        if (!permissionManager.hasResultCallback(PermissionRequests.FINE_LOCATION_FOR_MAP.requestCode)) {
            permissionManager.setResultCallback(
                PermissionRequests.FINE_LOCATION_FOR_MAP.requestCode,
                object : PermissionResultCallback {
                    override fun onPermissionRequestGranted() {
                        function()
                    }

                    override fun onPermissionRequestDenied() {
                        Toast.makeText(
                            context,
                            context.getText(R.string.map_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // A permanent denial gets its own message, separate from a plain denial.
                    override fun onPermissionRequestDeniedPermanent() {
                        Toast.makeText(
                            context,
                            context.getText(R.string.map_permission_denied_final),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // A cancelled request does nothing, not even a toast.
                    override fun onPermissionRequestCancelled() {

                    }
                }
            )
        }

        // Only a GRANTED result runs the function here; a grant that arrives later reaches it
        // through the result callback registered above.
        if (permissionManager.check(
                PermissionRequests.FINE_LOCATION_FOR_MAP.permission,
                object : RationaleCallback {
                    override fun showRationaleUi() {
                        // Cancel only closes the dialog, so no request is made and the function is
                        // not run from here.
                        AlertDialog.Builder(context)
                            .setTitle(R.string.map_permission_dialog_title)
                            .setMessage(R.string.map_permission_dialog)
                            .setPositiveButton(R.string.dialog_continue) { _, _ ->
                                permissionManager.continueFlowFromRationaleUi(
                                    PermissionRequests.FINE_LOCATION_FOR_MAP.permission,
                                    PermissionRequests.FINE_LOCATION_FOR_MAP.requestCode
                                )
                            }
                            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                                // do nothing
                            }
                            .show()
                    }
                },
                PermissionRequests.FINE_LOCATION_FOR_MAP.requestCode
            ) == CheckResult.GRANTED
        ) {
            function()
        }
    }
}
