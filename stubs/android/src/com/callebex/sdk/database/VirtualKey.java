// Stand-in for the CalleBex vendor SDK, which no registry here serves: the BLE tokens of a key.
package com.callebex.sdk.database;

import com.activeandroid.Model;

public class VirtualKey extends Model {
    private final Key key;
    private final String deviceAddress;

    public VirtualKey(Key key, String deviceAddress) {
        this.key = key;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
