// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE operation callback.
package com.callebex.sdk.service.ble.callback;

public abstract class BleUnnamedActionThreeCallback implements BleErrorCallback {
    public abstract void onActionPerformed();
}
