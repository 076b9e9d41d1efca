// Stand-in for the CalleBex vendor SDK, which no registry here serves: a box event.
package com.callebex.sdk.service.object.response;

public class OtaEvent {
    private final OtaOperation operation;
    private final OtaState state;

    public OtaEvent(OtaOperation operation, OtaState state) {
        this.operation = operation;
        this.state = state;
    }

    @Override
    public String toString() {
        return operation + "/" + state;
    }
}
