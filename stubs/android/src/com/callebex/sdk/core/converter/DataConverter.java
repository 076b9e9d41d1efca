// Stand-in for the CalleBex vendor SDK, which no registry here serves: rows to the public objects.
package com.callebex.sdk.core.converter;

import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicle;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.ArrayList;
import java.util.List;

public final class DataConverter {
    private static DoorsState doors(Boolean locked) {
        return locked == null ? DoorsState.UNKNOWN : locked ? DoorsState.LOCKED : DoorsState.ALL_UNLOCKED;
    }

    public static OtaLastVehicleData convert(LastVehicleSynthesis last) {
        return last == null ? null : new OtaLastVehicleData(last.isEngineRunning(), doors(last.getDoorsLocked()));
    }

    public static OtaLastVehicleData fromSynthesis(VehicleSynthesis synthesis) {
        return new OtaLastVehicleData(synthesis.getVehicleData().isEngineRunning(), doors(synthesis.getDoorsLocked()));
    }

    public static OtaVehicleData toOtaVehicleData(VehicleSynthesis synthesis) {
        return synthesis == null ? null : new OtaVehicleData(synthesis.getVehicleData().isEngineRunning());
    }

    public static List<OtaVehicleData> convert(List<VehicleSynthesis> syntheses) {
        List<OtaVehicleData> result = new ArrayList<>();
        for (VehicleSynthesis synthesis : syntheses) result.add(toOtaVehicleData(synthesis));
        return result;
    }

    public static OtaKey toOtaKey(Key key) {
        if (key == null) return null;
        OtaVehicle vehicle = key.getVehicle() == null ? null
                : new OtaVehicle(key.getVehicle().getOtaId(), convert(key.getVehicle().getLastSynthesis()));
        return new OtaKey(key.getOtaId(), key.getExtId(), key.isEnabled(), vehicle);
    }

    public static List<OtaKey> toCalleBex(List<Key> keys) {
        List<OtaKey> result = new ArrayList<>();
        for (Key key : keys) result.add(toOtaKey(key));
        return result;
    }
}
