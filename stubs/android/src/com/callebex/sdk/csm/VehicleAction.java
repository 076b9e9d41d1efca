// Stand-in for the CalleBex vendor SDK, which no registry here serves: commands sent to the car box.
package com.callebex.sdk.csm;

public enum VehicleAction {
    LOCK_DOORS, UNLOCK_DOORS, UNLOCK_DOORS_NO_AUTH_START, ENABLE_ENGINE, DISABLE_ENGINE,
    UNNAMED_ACTION_ONE, UNNAMED_ACTION_TWO, UNNAMED_ACTION_THREE, UNNAMED_ACTION_FOUR, UNNAMED_ACTION_FIVE, UNNAMED_ACTION_SIX
}
