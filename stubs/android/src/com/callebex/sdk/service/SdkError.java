// Stand-in for the CalleBex vendor SDK, which no registry here serves: error of a secured-time request.
package com.callebex.sdk.service;

import com.callebex.sdk.service.ble.enumerator.BleError;

public class SdkError {
    private final BleError error;

    public SdkError(BleError error) {
        this.error = error;
    }

    public BleError getError() {
        return error;
    }
}
