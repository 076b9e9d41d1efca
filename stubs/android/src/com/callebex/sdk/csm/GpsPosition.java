// Stand-in for the CalleBex vendor SDK, which no registry here serves: GPS position sent by the car box.
package com.callebex.sdk.csm;

public class GpsPosition {
    public GpsPosition(byte[] data) {
    }
}
