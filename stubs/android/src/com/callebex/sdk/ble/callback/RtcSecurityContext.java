// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE link callback.
package com.callebex.sdk.ble.callback;

import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.service.ble.enumerator.BleError;

public interface RtcSecurityContext {
    void onTimeRevoked(RtcTime rtcTime);

    void onRtcConfigured();

    void onBleError(BleError bleError);
}
