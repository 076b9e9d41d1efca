package com.syletro.driverapp.modules.callebex.util

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import com.syletro.driverapp.R
import com.callebex.sdk.service.ble.enumerator.BleError

/**
 * Contains utilities for general BLE application to Android.
 */
object AndroidBleUtil {

    /**
     * check if Bluetooth is enabled or not. a convenience around [BluetoothAdapter.isEnabled] while also checking if the
     * default adapter is null.
     *
     * @return true if Bluetooth is enabled to a known state (on), otherwise false (off, or unknown state because no
     * adapter exists)
     */
    fun isBluetoothEnabled(): Boolean {
            // Returns null when the device has no Bluetooth hardware. That case is reported as
            // "not enabled" rather than throwing.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            return adapter != null && adapter.isEnabled
    }

    /**
     * Checks only that the hardware feature exists. It stays true while Bluetooth is switched off,
     * so pair it with isBluetoothEnabled before any BLE action.
     */
    fun doesDeviceSupportBle(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * formats a provided BLE error so that it distinguishes if it is a 'normal problem' or not. normal problems are ones
     * that the user can typically correct, for example by toggling Bluetooth back on, or entering the range of the
     * vehicle. *unexpected* errors are typically issues much harder to know how to handle.
     *
     * @param context      a context to pull resources from (string retrieval is handled here)
     * @param prefixResId  a resource id for string content to be used as part of the returned content.
     * @param bleError     the `BleError` to get formatted content from
     * @return the formatted string, suitable for display, which incorporates the requested base string and error
     * representation
     */
    fun formatBleError(context: Context, @StringRes prefixResId: Int, bleError: BleError): String {
        // decide which to use first
        val formatResId = if (isNormalBleError(bleError)) R.string.csm_error_normal else R.string.csm_error_unexpected

        // format the message
        return context.getString(formatResId, context.getString(prefixResId), bleError)
    }

    /**
     * determines if the provided `BleError` error represents a typical 'normal' error. provided because some
     * problems are very natural/easy to enter during application use, and providing context that allows us to know
     * if it is one of those problems helps inform messaging decisions.
     *
     * @param bleError the `BleError` to evaluate
     * @return true if the provided error represents a typical 'normal' error that is to be expected in app usage, otherwise false
     */
    private fun isNormalBleError(bleError: BleError): Boolean {
        // The list is an exact allow-list. Any other BleError, including constants a newer SDK
        // adds, is treated as unexpected.
        return listOf(
            BleError.BLUETOOTH_OFF,
            BleError.TIME_OUT_CONNECTION,
            BleError.TIME_OUT_ACTION,
            BleError.OUT_OF_RANGE
        ).indexOf(bleError) != -1
    }
}
