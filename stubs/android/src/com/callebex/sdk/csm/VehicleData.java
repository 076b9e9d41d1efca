// Stand-in for the CalleBex vendor SDK, which no registry here serves: decoded vehicle data; unknown readings are -1.
package com.callebex.sdk.csm;

import org.joda.time.DateTime;

public class VehicleData {
    private final DateTime date = DateTime.now();
    private boolean engineRunning;

    public VehicleData(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }

    public DateTime getDate() {
        return date;
    }

    public float getMileageCurrent() {
        return -1.0F;
    }

    public String getOdometerUnit() {
        return null;
    }

    public float getEnergyCurrent() {
        return -1.0F;
    }

    public String getEnergyType() {
        return null;
    }

    public String getFuelUnit() {
        return null;
    }

    public float getBatteryVoltage() {
        return -1.0F;
    }

    public String getActiveDtcErrorCode() {
        return null;
    }

    public boolean isConnectedToLoader() {
        return false;
    }

    public boolean isMalfunctionIndicatorLamp() {
        return false;
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }

    public void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }
}
