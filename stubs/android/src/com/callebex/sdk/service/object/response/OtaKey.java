// Stand-in for the CalleBex vendor SDK, which no registry here serves: a key.
package com.callebex.sdk.service.object.response;

public class OtaKey {
    private final Long otaId;
    private final String extId;
    private final boolean enabled;
    private final OtaVehicle vehicle;

    public OtaKey(Long otaId, String extId, boolean enabled, OtaVehicle vehicle) {
        this.otaId = otaId;
        this.extId = extId;
        this.enabled = enabled;
        this.vehicle = vehicle;
    }

    public Long getOtaId() {
        return otaId;
    }

    public String getExtId() {
        return extId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUsed() {
        return enabled;
    }

    public OtaVehicle getVehicle() {
        return vehicle;
    }
}
