// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE operation callback.
package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.object.response.OtaLastVehicleData;

public abstract class BleVehicleDataCallback implements BleErrorCallback {
    public abstract void onVehicleDataUpdated(OtaLastVehicleData vehicleData);
}
