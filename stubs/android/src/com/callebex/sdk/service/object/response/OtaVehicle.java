// Stand-in for the CalleBex vendor SDK, which no registry here serves: the vehicle of a key.
package com.callebex.sdk.service.object.response;

public class OtaVehicle {
    private final Long otaId;
    private final OtaLastVehicleData lastVehicleData;

    public OtaVehicle(Long otaId, OtaLastVehicleData lastVehicleData) {
        this.otaId = otaId;
        this.lastVehicleData = lastVehicleData;
    }

    public Long getOtaId() {
        return otaId;
    }

    public String getOtaExtId() {
        return String.valueOf(otaId);
    }

    public OtaLastVehicleData getLastVehicleData() {
        return lastVehicleData;
    }
}
