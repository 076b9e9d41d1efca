// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE link callback.
package com.callebex.sdk.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BleError;

public interface ConnectCallback {
    void onVersionsRead(Float csmVersion, Float bleVersion);

    void onError(BleError bleError);
}
