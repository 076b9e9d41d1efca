// Stand-in for the CalleBex vendor SDK, which no registry here serves: result of a command sent to the car box.
package com.callebex.sdk.service;

import com.callebex.sdk.service.ble.enumerator.BleError;

public abstract class BleActionCallback {
    public abstract void onActionPerformed(byte[] platform);

    public abstract void onError(BleError bleError);
}
