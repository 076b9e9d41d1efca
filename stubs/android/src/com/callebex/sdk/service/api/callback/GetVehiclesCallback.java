// Stand-in for the CalleBex vendor SDK, which no registry here serves: key-server callback.
package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.database.Vehicle;
import java.util.List;

public interface GetVehiclesCallback extends ApiErrorCallback {
    void onGetVehicles(List<Vehicle> vehicles);
}
