// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE failure.
package com.callebex.sdk.ble.exception;

import com.callebex.sdk.service.ble.enumerator.BleError;

public class BleException extends Exception {
    public BleException(BleError error, String message) {
        super(message);
    }
}
