// Stand-in for the CalleBex vendor SDK, which no registry here serves: tells the service when Bluetooth is switched off.
package com.callebex.sdk.core.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BleStateReceiver extends BroadcastReceiver {
    private final ServiceListener listener;

    public BleStateReceiver(ServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) listener.onBluetoothOff();
    }
}
