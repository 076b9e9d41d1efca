// Stand-in for the CalleBex vendor SDK, which no registry here serves: box events to the public objects.
package com.callebex.sdk.core.converter;

import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.GpsPosition;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleData;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

public final class EventConverter {
    public static OtaOperation toOtaOperation(EventByte eventByte) {
        switch (eventByte.getOperationExtended()) {
            case LOCK: return OtaOperation.LOCK_DOORS;
            case UNLOCK: return OtaOperation.UNLOCK_DOORS;
            case ENGINE_START: return OtaOperation.ENGINE_START;
            case ENGINE_STOP: return OtaOperation.ENGINE_STOP;
            default: return OtaOperation.UNKNOWN;
        }
    }

    public static OtaState toOtaState(EventByte eventByte) {
        switch (eventByte.getStatusExtended()) {
            case OK:
            case GRACE_PERIOD: return OtaState.OK;
            case OPERATION_DONE: return OtaState.COMPLETED;
            default: return OtaState.FAILED;
        }
    }

    public static OtaEvent toOtaEvent(EventByte eventByte) {
        return new OtaEvent(toOtaOperation(eventByte), toOtaState(eventByte));
    }

    public static DoorsState toDoorsState(VehicleData vehicleData, EventByte eventByte) {
        OtaOperation operation = toOtaOperation(eventByte);
        return operation == OtaOperation.LOCK_DOORS ? DoorsState.LOCKED
                : operation == OtaOperation.UNLOCK_DOORS ? DoorsState.ALL_UNLOCKED : DoorsState.UNKNOWN;
    }

    public static BleError toBleError(OtaState state) {
        return BleError.UNKNOWN;
    }

    public static Synthesis updateSynthesis(Synthesis synthesis, EventByte eventByte) {
        return synthesis;
    }

    public static VehicleSynthesis toVehicleSynthesis(Synthesis synthesis, GpsPosition gpsPosition) {
        VehicleSynthesis vehicleSynthesis = new VehicleSynthesis();
        vehicleSynthesis.setSynthesis(synthesis);
        return vehicleSynthesis;
    }
}
