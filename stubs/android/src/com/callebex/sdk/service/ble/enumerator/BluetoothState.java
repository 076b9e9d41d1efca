// Stand-in for the CalleBex vendor SDK, which no registry here serves: link state to the car box.
package com.callebex.sdk.service.ble.enumerator;

public enum BluetoothState { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, SCANNING }
