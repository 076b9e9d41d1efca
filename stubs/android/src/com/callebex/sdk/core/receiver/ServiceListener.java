// Stand-in for the CalleBex vendor SDK, which no registry here serves: events the receivers hand to the service.
package com.callebex.sdk.core.receiver;

import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.database.VehicleSynthesis;

public interface ServiceListener {
    void onBluetoothOff();

    void onNfcAction(EventValue eventValue, VehicleSynthesis vehicleSynthesis);
}
