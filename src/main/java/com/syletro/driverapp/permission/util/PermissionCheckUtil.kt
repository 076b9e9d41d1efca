/*
 * Builds the Bluetooth permission set and its dialog texts for the running Android version, then
 * runs a multi-permission check through PermissionManager. checkForBlePermission must register its
 * result callback before calling checkMulti, because a request result is dispatched by request
 * code to whatever callback is stored then. On GRANTED it only returns the result and does not
 * perform the action itself. A later grant delivered through onRequestPermissionsResult performs
 * the action on the controller.
 */
package com.syletro.driverapp.permission.util

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.R
import com.syletro.driverapp.permission.PermissionArrayRequests
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.manager.PermissionManager
import com.syletro.driverapp.permission.manager.PermissionResultCallback
import com.syletro.driverapp.permission.manager.RationaleCallback
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.actions.HwAction

object PermissionCheckUtil {
    fun getBlePermissionInfo(context: Context, neverForLocation : Boolean = false): PermissionInfo{
        // Below Android 12 (API 31, S) the request is just ACCESS_FINE_LOCATION; from S on,
        // getBlePermissionArray decides the set.
        val isLegacyOs : Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        val requestCode = PermissionArrayRequests.BLE_SCAN_FOR_VEHICLE.requestCode
        val permissionArray = if(isLegacyOs) arrayOf(
            ACCESS_FINE_LOCATION
        ) else getBlePermissionArray(neverForLocation)
        // The non-legacy strings are chosen only on S or newer with neverForLocation true; every
        // other case uses the legacy text, e.g. API 30 with neverForLocation true still gets
        // legacy_ble_permission_dialog. The same rule picks the denied texts below.
        val requestText = when{
            isLegacyOs -> context.getString(R.string.legacy_ble_permission_dialog)
            neverForLocation -> context.getString(R.string.ble_permission_dialog)
            else -> context.getString(R.string.legacy_ble_permission_dialog)
        }
        val deniedText = when{
            isLegacyOs -> context.getString(R.string.legacy_ble_permission_denied)
            neverForLocation -> context.getString(R.string.ble_permission_denied)
            else -> context.getString(R.string.legacy_ble_permission_denied)
        }
        val deniedFinalText = when{
            isLegacyOs -> context.getString(R.string.legacy_ble_permission_denied_final)
            neverForLocation -> context.getString(R.string.ble_permission_denied_final)
            else -> context.getString(R.string.legacy_ble_permission_denied_final)
        }

        return PermissionInfo(
            requestCode,
            permissionArray,
            requestText,
            deniedText,
            deniedFinalText
        )
    }

    /**
     * With neverForLocation false, the result is four entries: ACCESS_FINE_LOCATION,
     * BLUETOOTH_ADVERTISE, BLUETOOTH_SCAN, BLUETOOTH_CONNECT. With true, it returns the enum's own
     * two-entry array itself.
     */
    private fun getBlePermissionArray(neverForLocation: Boolean): Array<String>{
        return if (!neverForLocation){
            mutableListOf(
                ACCESS_FINE_LOCATION,
                BLUETOOTH_ADVERTISE
            ).apply { addAll(PermissionArrayRequests.BLE_SCAN_FOR_VEHICLE.permissions) }.toTypedArray()
        }
        else PermissionArrayRequests.BLE_SCAN_FOR_VEHICLE.permissions
    }

    fun checkForBlePermission(context: Context, permissionManager: PermissionManager, hwController: HwController, action: HwAction): CheckResult{
        // Uses the default neverForLocation of false, so on S and newer all four permissions are
        // requested and the legacy texts are shown.
        val blePermissionInfo = getBlePermissionInfo(context)

        // Set on every call, replacing the one an earlier call registered, so a grant performs this
        // call's action on this call's controller.
        permissionManager.setResultCallback(
            blePermissionInfo.requestCode,
            object : PermissionResultCallback {
                // Reached when the first entry of grantResults for this request code is
                // PERMISSION_GRANTED.
                override fun onPermissionRequestGranted(){
                    hwController.performAction(action)
                }

                override fun onPermissionRequestDenied() {
                    Toast.makeText(
                        context,
                        blePermissionInfo.deniedText,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Chosen when the first permission was denied and the host no longer asks for
                // rationale for it.
                override fun onPermissionRequestDeniedPermanent() {
                    Toast.makeText(
                        context,
                        blePermissionInfo.deniedFinalText,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onPermissionRequestCancelled() {
                    // Do nothing.
                }

            }
        )

        // If the permissions are already granted, this returns GRANTED without calling
        // performAction.
        return permissionManager.checkMulti(
            blePermissionInfo.permissions,
            object : RationaleCallback {
                override fun showRationaleUi() {
                    val promptText =
                        AlertDialog.Builder(context)
                            .setTitle(R.string.ble_permission_dialog_title)
                            .setMessage(blePermissionInfo.requestText)

                    // Continue re-requests the same array under the same code, so the answer
                    // reaches the callback registered above. Cancel sends no request, so no result
                    // callback fires.
                    promptText
                        .setPositiveButton(R.string.dialog_continue
                        ) { _, _ ->
                            permissionManager.continueFlowFromRationaleUi(
                                blePermissionInfo.permissions,
                                blePermissionInfo.requestCode
                            )
                        }
                        .setNegativeButton(R.string.dialog_cancel
                        ) { _, _ ->

                        }
                        .show()
                }
            },
            blePermissionInfo.requestCode
        )
    }
}
