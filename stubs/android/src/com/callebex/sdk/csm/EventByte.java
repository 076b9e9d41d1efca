// Stand-in for the CalleBex vendor SDK, which no registry here serves: one event of the car box.
package com.callebex.sdk.csm;

public class EventByte {
    public enum OperationExtended { LOCK, UNLOCK, ENGINE_START, ENGINE_STOP, OTHER }

    public enum StatusExtended { OK, OPERATION_DONE, GRACE_PERIOD, FAILED }

    private final OperationExtended operation;
    private final StatusExtended status;

    public EventByte(OperationExtended operation, StatusExtended status) {
        this.operation = operation;
        this.status = status;
    }

    public OperationExtended getOperationExtended() {
        return operation;
    }

    public StatusExtended getStatusExtended() {
        return status;
    }

    @Override
    public String toString() {
        return operation + "/" + status;
    }
}
