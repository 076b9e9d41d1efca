// Stand-in for the CalleBex vendor SDK, which no registry here serves: key-server callback.
package com.callebex.sdk.service.api.callback;

public interface SyncVehicleDataCallback extends ApiErrorCallback {
    void onVehicleDataSynced();
}
