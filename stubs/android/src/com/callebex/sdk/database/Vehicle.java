// Stand-in for the CalleBex vendor SDK, which no registry here serves: a vehicle row.
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.query.Select;

public class Vehicle extends Model {
    private final Long otaId;

    public Vehicle(Long otaId) {
        this.otaId = otaId;
    }

    public Long getOtaId() {
        return otaId;
    }

    // There is one simulated vehicle, so its last synthesis is the newest row.
    public LastVehicleSynthesis getLastSynthesis() {
        return new Select().from(LastVehicleSynthesis.class).orderBy("_id DESC").executeSingle();
    }
}
