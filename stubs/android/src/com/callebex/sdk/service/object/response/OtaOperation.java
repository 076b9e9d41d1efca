// Stand-in for the CalleBex vendor SDK, which no registry here serves: operation reported by the car box.
package com.callebex.sdk.service.object.response;

public enum OtaOperation {
    UNKNOWN, LOCK_DOORS, UNLOCK_DOORS, ENGINE_START, ENGINE_STOP, ENABLE_ENGINE, DISABLE_ENGINE,
    UNNAMED_ACTION_ONE, UNNAMED_ACTION_TWO, UNNAMED_ACTION_THREE, UNNAMED_ACTION_FOUR, UNNAMED_ACTION_FIVE, UNNAMED_ACTION_SIX
}
