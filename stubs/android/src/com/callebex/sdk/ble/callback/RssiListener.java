// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE link callback.
package com.callebex.sdk.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BleError;

public interface RssiListener {
    void onRssiRead(int rssi, int battery);

    void onBleError(BleError bleError);
}
