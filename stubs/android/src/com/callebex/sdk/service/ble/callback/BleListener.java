// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE event listener.
package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

public interface BleListener {
    void onBluetoothStateChanged(BluetoothState oldState, BluetoothState newState);

    void onActionPerformed(OtaOperation operation, OtaState state);
}
