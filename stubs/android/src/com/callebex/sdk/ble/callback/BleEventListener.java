// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE link callback.
package com.callebex.sdk.ble.callback;

import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

public interface BleEventListener {
    void onActionEvent(EventValue event);

    void onBluetoothStateChanged(BluetoothState oldState, BluetoothState newState);
}
