/*
 * Wraps the Android Bluetooth manager to report adapter and LE support, pass adapter on/off
 * broadcasts to one callback, start and stop LE advertising, and run one GATT server. The class is
 * itself the broadcast receiver: registering stores the callback and registers this instance, and
 * each broadcast re-reads the adapter state. open must come before connect, cancelConnection,
 * notifyCharacteristicChanged and sendReceivedWriteRequest, because each of those does nothing
 * while gattServer is null. Every advertising and GATT call is preceded by a check from the
 * injected PermissionChecker.
 */
package com.selralin.keyless.socket

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager

internal class DefaultBLeAdapter(val context: Context, private val permissionChecker: PermissionChecker): BroadcastReceiver(), BLeAdapter {
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private var gattServer: BluetoothGattServer? = null
    /**
     * Non-null exactly while this receiver is registered, so it doubles as the registration flag.
     */
    private var stateChangeCallback: ((Boolean) -> Unit)? = null

    override fun isEnabled(): Boolean {
        return bluetoothManager.adapter != null && bluetoothManager.adapter.isEnabled
    }

    override fun isBLeSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    override fun isBLeAdvertisingSupported(): Boolean {
        return bluetoothManager.adapter != null && bluetoothManager.adapter.bluetoothLeAdvertiser != null
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The intent's extras are ignored and the current state is read instead, so during a
        // turning-on transition this reports false.
        stateChangeCallback?.invoke(isEnabled())
    }

    override fun registerForAdapterStateChanges(callback: (Boolean) -> Unit) {
        // Unregistering first stops a second call from registering the receiver twice; the earlier
        // callback is dropped.
        unregisterForAdapterStateChanges()
        stateChangeCallback = callback
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun unregisterForAdapterStateChanges() {
        // unregisterReceiver is reached only while a callback is stored, since Android throws when
        // unregistering a receiver that was never registered.
        stateChangeCallback?.let {
            stateChangeCallback = null
            context.unregisterReceiver(this)
        }
    }

    override fun advertise(settings: AdvertiseSettings, advertiseData: AdvertiseData, callback: AdvertiseCallback) {
        // With no adapter or no LE advertiser this returns silently, and the advertise callback is
        // never invoked.
        if (isBLeAdvertisingSupported()) {
            permissionChecker.checkAdvertisePermission()
            bluetoothManager.adapter.bluetoothLeAdvertiser.startAdvertising(settings, advertiseData, callback)
        }
    }

    override fun stopAdvertisement(callback: AdvertiseCallback) {
        if (isBLeAdvertisingSupported()) {
            permissionChecker.checkAdvertisePermission()
            bluetoothManager.adapter.bluetoothLeAdvertiser.stopAdvertising(callback)
        }
    }

    override fun open(service: BluetoothGattService, callback: BluetoothGattServerCallback) {
        permissionChecker.checkConnectPermission()
        // The service is added as soon as the server opens; server events go to the passed
        // callback.
        gattServer = bluetoothManager.openGattServer(context, callback).apply {
            addService(service)
        }
    }

    override fun close() {
        gattServer?.run {
            permissionChecker.checkConnectPermission()
            clearServices()
            close()
        }
    }

    override fun connect(bluetoothDevice: BluetoothDevice) {
        gattServer?.run {
            permissionChecker.checkConnectPermission()
            // Passing false for autoConnect asks for a direct connection instead of a background
            // one.
            connect(bluetoothDevice, false)
        }
    }

    override fun cancelConnection(bluetoothDevice: BluetoothDevice) {
        gattServer?.run {
            permissionChecker.checkConnectPermission()
            cancelConnection(bluetoothDevice)
        }
    }

    override fun notifyCharacteristicChanged(bluetoothDevice: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        gattServer?.run {
            permissionChecker.checkConnectPermission()
            // Passing false for confirm sends a notification, not an indication.
            notifyCharacteristicChanged(bluetoothDevice, characteristic, false)
        }
    }

    override fun sendReceivedWriteRequest(bluetoothDevice: BluetoothDevice, requestId: Int) {
        gattServer?.run {
            permissionChecker.checkConnectPermission()
            // Acknowledges the write with GATT_SUCCESS, offset 0 and no value; the written bytes
            // are not looked at here.
            sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_SUCCESS, 0, null)
        }
    }
}
