// Stand-in for the CalleBex vendor SDK, which no registry here serves: time request of the car box.
package com.callebex.sdk.csm;

public class RtcTime {
    public String getAction() {
        return "SET";
    }

    public String getRandom() {
        return "0";
    }

    public boolean isTimeSet() {
        return true;
    }
}
