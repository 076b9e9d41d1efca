/*
 * Tracks one vehicle action sent over BLE and turns incoming events, vehicle synthesis updates,
 * BLE errors and timer expiries into calls on five abstract callbacks. The constructor maps the
 * action to an operation and starts timer 0. The first matching event stops timer 0, becomes the
 * pending event and leads to onConfirm or onActionFailed; for door actions it also starts timer 1,
 * which a later COMPLETED event stops before onActionComplete. The synthesis and the pending event
 * may arrive in either order, and whichever comes second triggers the merge and onSynthesisReady.
 */
package com.callebex.sdk.ble;

import android.os.Handler;
import android.os.Looper;

import com.callebex.sdk.core.converter.EventConverter;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

abstract class BleActionCallback extends ActionCallbackBase {
    /**
     * Operation this callback listens for; events for any other operation are handed to
     * onEventResult unchanged.
     */
    private final OtaOperation operation;
    /**
     * Set by the first COMPLETED event after the pending event; once set, isResultValid can no
     * longer take its lock/unlock branch.
     */
    private EventValue finalEvent;
    /**
     * When true, a missing synthesis makes the result count as valid.
     */
    private final boolean confirmationRequired;
    private VehicleSynthesis synthesis;
    /**
     * First matching event for the operation, null until one arrives; once set, later events can
     * only complete the action or be logged as duplicates.
     */
    private EventValue pendingEvent;

    /**
     * Uses UNKNOWN as the operation and starts no timer here.
     */
    public BleActionCallback() {
        super("SdkBleActionCallback");
        this.operation = OtaOperation.UNKNOWN;
        this.confirmationRequired = false;
    }

    public BleActionCallback(boolean confirmationRequired, VehicleAction action) {
        super("SdkBleActionCallback");
        this.confirmationRequired = confirmationRequired;
        // Default of 12000 ms is kept by the six unnamed actions; door, engine and unrecognised
        // actions shorten it to 6000 ms.
        int timeOut = 12000;
        switch (action) {
            case LOCK_DOORS:
                this.operation = OtaOperation.LOCK_DOORS;
                timeOut = 6000;
                break;
            case UNLOCK_DOORS:
            case UNLOCK_DOORS_NO_AUTH_START:
                this.operation = OtaOperation.UNLOCK_DOORS;
                timeOut = 6000;
                break;
            case DISABLE_ENGINE:
                this.operation = OtaOperation.DISABLE_ENGINE;
                timeOut = 6000;
                break;
            case ENABLE_ENGINE:
                this.operation = OtaOperation.ENABLE_ENGINE;
                timeOut = 6000;
                break;
            case UNNAMED_ACTION_ONE:
                this.operation = OtaOperation.UNNAMED_ACTION_ONE;
                break;
            case UNNAMED_ACTION_TWO:
                this.operation = OtaOperation.UNNAMED_ACTION_TWO;
                break;
            case UNNAMED_ACTION_THREE:
                this.operation = OtaOperation.UNNAMED_ACTION_THREE;
                break;
            case UNNAMED_ACTION_FOUR:
                this.operation = OtaOperation.UNNAMED_ACTION_FOUR;
                break;
            case UNNAMED_ACTION_FIVE:
                this.operation = OtaOperation.UNNAMED_ACTION_FIVE;
                break;
            case UNNAMED_ACTION_SIX:
                this.operation = OtaOperation.UNNAMED_ACTION_SIX;
                break;
            default:
                this.operation = OtaOperation.UNKNOWN;
                timeOut = 6000;
                break;
        }

        OtaLogger.log(3, "SdkBleActionCallback", new StringBuilder("callback listening for action: ").append(this.operation).toString());
        // time out 0 guards the action itself
        this.startTimeOut(0, timeOut);
    }

    /**
     * Cancels both timers so neither fires afterwards, then reports a failure marked not valid.
     */
    public final void onBleError(BleError error) {
        this.stopAllTimeOuts();
        this.onActionFailed(error, false);
    }

    /**
     * The merge needs both a synthesis and a pending event, so whichever of this and onEvent
     * arrives second performs it; a synthesis arriving again while an event is pending is merged
     * again.
     */
    public final void onSynthesis(VehicleSynthesis synthesis) {
        this.synthesis = synthesis;
        if (synthesis != null && this.pendingEvent != null) {
            this.submitSynthesis();
            this.onSynthesisReady(this.synthesis, this.isResultValid());
        }
    }

    public final void onEvent(EventValue value) {
        // Example: a DISABLE_ENGINE request receiving an ENABLE_ENGINE event passes this check and
        // continues below; every other mismatch goes to onEventResult.
        if (this.operation != EventConverter.toOtaOperation(value.getEventByte())) {
            // an engine enable event is still accepted for a disable request
            if (this.operation != OtaOperation.DISABLE_ENGINE
                    || EventConverter.toOtaOperation(value.getEventByte()) != OtaOperation.ENABLE_ENGINE) {
                this.onEventResult(value);
                return;
            }
        }

        // A first event reporting OPERATION_DONE is stored with status OK and confirmed at once;
        // since the pending event is now set, the next block is skipped and the same value still
        // reaches the completion check.
        if (this.pendingEvent == null
                && value.getEventByte().getStatusExtended() == EventByte.StatusExtended.OPERATION_DONE) {
            this.stopTimeOut(0);
            this.pendingEvent = new EventValue(new EventByte(value.getEventByte().getOperationExtended(),
                    EventByte.StatusExtended.OK), value.getActionId());
            if (this.synthesis != null) {
                this.submitSynthesis();
                this.onSynthesisReady(this.synthesis, this.isResultValid());
            }
            this.onConfirm(this.isResultValid());
        }

        // First matching event with any other status: the action timer is cancelled and the event
        // decides between confirmation and failure.
        if (this.pendingEvent == null) {
            this.stopTimeOut(0);
            this.pendingEvent = value;
            if (this.synthesis != null && this.pendingEvent != null) {
                this.submitSynthesis();
                this.onSynthesisReady(this.synthesis, this.isResultValid());
            }

            OtaState state = EventConverter.toOtaState(value.getEventByte());
            // A REVOKED state still counts as accepted, but only for an enable-engine event.
            boolean accepted = state == OtaState.OK
                    || (EventConverter.toOtaOperation(value.getEventByte()) == OtaOperation.ENABLE_ENGINE
                            && state == OtaState.REVOKED);
            if (accepted) {
                this.onConfirm(this.isResultValid());
                // door actions wait for a completion event, guarded by time out 1
                if (this.operation == OtaOperation.UNLOCK_DOORS || this.operation == OtaOperation.LOCK_DOORS) {
                    this.startTimeOut(1, 6000);
                }
                return;
            }

            // The error is derived from the stored event's state through toBleError.
            this.onActionFailed(EventConverter.toBleError(EventConverter.toOtaState(this.pendingEvent.getEventByte())),
                    this.isResultValid());
            return;
        }

        // Only the first COMPLETED event after the pending event finishes the action; anything
        // else falls through to the duplicate log.
        if (this.finalEvent == null && EventConverter.toOtaState(value.getEventByte()) == OtaState.COMPLETED) {
            this.stopTimeOut(1);
            this.finalEvent = value;
            // finalEvent is assigned before the validity check, so for a LOCK or UNLOCK event this
            // passes false unless confirmation is required and no synthesis has arrived.
            this.onActionComplete(true, this.isResultValid());
            return;
        }

        OtaLogger.log(5, "SdkBleActionCallback", new StringBuilder("duplicated EventByte: ").append(value.getEventByte().toString()).toString());
    }

    /**
     * Copies the pending event's action id onto the synthesis, merges the event byte into the
     * previous synthesis (taken only when synthesis data exists, otherwise null), then records the
     * derived operation and state.
     */
    private void submitSynthesis() {
        Synthesis previous = null;
        EventValue event = this.pendingEvent;
        if (event != null) {
            VehicleSynthesis current = this.synthesis;
            if (current != null) {
                current.setActionId(event.getActionId().intValue());
                VehicleSynthesis updated = this.synthesis;
                if (updated != null && updated.getSynthesisData() != null) {
                    previous = updated.getSynthesis();
                }
                updated.setSynthesis(EventConverter.updateSynthesis(previous, this.pendingEvent.getEventByte()));
                this.synthesis.setOperation(EventConverter.toOtaOperation(this.pendingEvent.getEventByte()));
                this.synthesis.setState(EventConverter.toOtaState(this.pendingEvent.getEventByte()));
            }
        }
    }

    /**
     * Example: an UNLOCK event with status GRACE_PERIOD and no final event gives true; once a
     * COMPLETED event sets finalEvent it gives false, unless confirmation is required and no
     * synthesis exists.
     */
    private boolean isResultValid() {
        if (this.pendingEvent == null) {
            return true;
        }

        if (this.confirmationRequired && this.synthesis == null) {
            return true;
        }

        EventByte.StatusExtended status = this.pendingEvent.getEventByte().getStatusExtended();
        EventByte.OperationExtended operationExtended = this.pendingEvent.getEventByte().getOperationExtended();
        if ((status == EventByte.StatusExtended.OK || status == EventByte.StatusExtended.GRACE_PERIOD)
                && (operationExtended == EventByte.OperationExtended.LOCK
                        || operationExtended == EventByte.OperationExtended.UNLOCK)
                && this.finalEvent == null) {
            return true;
        }

        return false;
    }

    /**
     * Handling is posted to the main looper, so timeout callbacks run on the main thread: timer 0
     * fails the action with TIME_OUT_ACTION, timer 1 ends it unsuccessfully, and other ids are
     * only logged.
     */
    @Override
    public final void onTimeOutReached(final int id) {
        final BleActionCallback callback = this;
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                if (id != 0) {
                    if (id == 1) {
                        OtaLogger.log(6, "Action", "Time out for confirmation");
                        callback.onActionComplete(false, false);
                        return;
                    }
                    OtaLogger.log(6, "Action", new StringBuilder("onTimeOutReached ID#").append(id).toString());
                    return;
                }
                OtaLogger.log(6, "Action", "Time out for action");
                callback.onActionFailed(BleError.TIME_OUT_ACTION, false);
            }
        };
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Receives events whose operation does not match this action.
     */
    public abstract void onEventResult(EventValue value);

    public abstract void onActionComplete(boolean success, boolean valid);

    public abstract void onConfirm(boolean valid);

    public abstract void onSynthesisReady(VehicleSynthesis synthesis, boolean valid);

    public abstract void onActionFailed(BleError error, boolean valid);
}
