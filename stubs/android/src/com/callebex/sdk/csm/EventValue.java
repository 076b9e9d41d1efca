// Stand-in for the CalleBex vendor SDK, which no registry here serves: an event with its action id.
package com.callebex.sdk.csm;

public class EventValue {
    private final EventByte eventByte;
    private final Integer actionId;

    public EventValue(EventByte eventByte, Integer actionId) {
        this.eventByte = eventByte;
        this.actionId = actionId;
    }

    public EventByte getEventByte() {
        return eventByte;
    }

    public Integer getActionId() {
        return actionId;
    }
}
