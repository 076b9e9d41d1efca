// Stand-in for the SelraLin keyless SDK, which no registry here serves: the BLE adapter the client drives.
package com.selralin.keyless.socket

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings

interface BLeAdapter {
    fun isEnabled(): Boolean
    fun isBLeSupported(): Boolean
    fun isBLeAdvertisingSupported(): Boolean
    fun registerForAdapterStateChanges(callback: (Boolean) -> Unit)
    fun unregisterForAdapterStateChanges()
    fun advertise(settings: AdvertiseSettings, advertiseData: AdvertiseData, callback: AdvertiseCallback)
    fun stopAdvertisement(callback: AdvertiseCallback)
    fun open(service: BluetoothGattService, callback: BluetoothGattServerCallback)
    fun close()
    fun connect(bluetoothDevice: BluetoothDevice)
    fun cancelConnection(bluetoothDevice: BluetoothDevice)
    fun notifyCharacteristicChanged(bluetoothDevice: BluetoothDevice, characteristic: BluetoothGattCharacteristic)
    fun sendReceivedWriteRequest(bluetoothDevice: BluetoothDevice, requestId: Int)
}
