// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE operation callback.
package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.object.response.OtaLastVehicleData;

public abstract class BleUnlockDoorsCallback implements BleErrorCallback {
    public abstract void onUnlockingDoors();

    public abstract void onUnlockPerformed(boolean state);

    public abstract void onVehicleDataUpdated(OtaLastVehicleData vehicleData);
}
