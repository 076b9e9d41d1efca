// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE operation callback.
package com.callebex.sdk.service.ble.callback;

public abstract class BleUnnamedActionTwoCallback implements BleErrorCallback {
    public abstract void onActionPerformed();
}
