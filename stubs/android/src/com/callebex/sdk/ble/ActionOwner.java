// Stand-in for the CalleBex vendor SDK, which no registry here serves: holder of the BLE manager an action belongs to.
package com.callebex.sdk.ble;

class ActionOwner {
    BleManager manager;
}
