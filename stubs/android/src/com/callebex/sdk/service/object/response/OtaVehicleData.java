// Stand-in for the CalleBex vendor SDK, which no registry here serves: vehicle data.
package com.callebex.sdk.service.object.response;

public class OtaVehicleData {
    private final boolean engineRunning;

    public OtaVehicleData(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }
}
