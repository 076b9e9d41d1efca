// Stand-in for the CalleBex vendor SDK, which no registry here serves: BLE errors.
package com.callebex.sdk.service.ble.enumerator;

public enum BleError {
    UNKNOWN, BLUETOOTH_OFF, TIME_OUT_CONNECTION, TIME_OUT_ACTION, TIME_OUT_VEHICLE_DATA, OUT_OF_RANGE, TOKENS_EMPTY, BLE_NOT_AVAILABLE,
    OPERATION_ABORTED, NO_TIME_SET, KEY_INVALID, KEY_TOO_EARLY, KEY_TOO_LATE, OPERATION_IN_PROGRESS
}
