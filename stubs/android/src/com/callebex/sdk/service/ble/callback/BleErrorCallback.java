// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE error callback.
package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BleError;

public interface BleErrorCallback {
    void onBleError(BleError bleError);
}
