// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.entities.recognizers.blinkid.generic;

public class DriverLicenseDetailedInfo {
    public String getVehicleClass() { return ""; }
}
