// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE link callback.
package com.callebex.sdk.ble.callback;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

public interface VehicleSynthesisCallback {
    void onSynthesisRead(VehicleSynthesis synthesis);

    void onError(BleError bleError);
}
