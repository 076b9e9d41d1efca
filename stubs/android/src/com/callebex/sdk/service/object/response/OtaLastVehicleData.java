// Stand-in for the CalleBex vendor SDK, which no registry here serves: last vehicle data.
package com.callebex.sdk.service.object.response;

import com.callebex.sdk.service.object.DoorsState;

public class OtaLastVehicleData {
    private final boolean engineRunning;
    private final DoorsState doorsState;

    public OtaLastVehicleData(boolean engineRunning, DoorsState doorsState) {
        this.engineRunning = engineRunning;
        this.doorsState = doorsState;
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }

    public DoorsState getDoorsState() {
        return doorsState;
    }
}
