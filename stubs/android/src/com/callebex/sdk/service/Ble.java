// Stand-in for the CalleBex vendor SDK, which no registry here serves: the BLE operations of the bound SDK service.
package com.callebex.sdk.service;

import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

public class Ble {
    private final Core core;

    public Ble(Core core) {
        this.core = core;
    }

    public boolean registerBleEvents(int id, BleListener listener) {
        return core.registerBleEvents(id, listener);
    }

    public boolean unregisterBleEvent(int id) {
        return core.unregisterBleEvent(id);
    }

    public boolean isConnectedToVehicle() {
        return core.isConnectedToVehicle();
    }

    public BluetoothState getBluetoothState() {
        return core.getBluetoothState();
    }

    public boolean isOperationInProgress() {
        return core.isOperationInProgress();
    }

    public void scan(BleScanCallback callback) {
        core.scan(callback);
    }

    public void stopScanning() {
        core.stopScanning();
    }

    public void connect(boolean sdkEventsNotification, BleConnectionCallback callback) {
        core.connect(sdkEventsNotification, callback);
    }

    public void disconnect(BleDisconnectionCallback callback) {
        core.disconnect(callback);
    }

    public void unlockDoors(boolean immediate, boolean authenticationStart, BleUnlockDoorsCallback callback) {
        core.unlockDoors(immediate, authenticationStart, callback);
    }

    public void lockDoors(boolean immediate, BleLockDoorsCallback callback) {
        core.lockDoors(immediate, callback);
    }

    public void getVehicleData(BleVehicleDataCallback callback) {
        core.getVehicleData(callback);
    }
}
