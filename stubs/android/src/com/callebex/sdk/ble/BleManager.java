// Stand-in for the CalleBex vendor SDK, which no registry here serves: the BLE link to the car box, simulated: scan finds the box,
// connect succeeds, lock/unlock/vehicle data answer from the box state; a lock or unlock it is already doing answers done with it.
// While engineRunning is set the box refuses to lock.
package com.callebex.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.callebex.sdk.ble.callback.BleEventListener;
import com.callebex.sdk.ble.callback.ConnectCallback;
import com.callebex.sdk.ble.callback.ConnectionEvents;
import com.callebex.sdk.ble.callback.DisconnectCallback;
import com.callebex.sdk.ble.callback.RssiListener;
import com.callebex.sdk.ble.callback.RtcSecurityContext;
import com.callebex.sdk.ble.callback.ScanCallback;
import com.callebex.sdk.ble.callback.VehicleSynthesisCallback;
import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.service.BleActionCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.google.android.gms.common.api.GoogleApiClient;

public class BleManager {
    public static boolean engineRunning;
    private static boolean locked = true;
    private static int actionId;

    final Scheduler scheduler = new Scheduler();
    BleEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothState state = BluetoothState.DISCONNECTED;
    private boolean busy;

    static final class Scheduler {
        void schedule(int id, BleEventListener listener) {
        }
    }

    public BleManager(Context context, String deviceAddress, GoogleApiClient googleApiClient) {
    }

    private void setState(final BluetoothState newState) {
        final BluetoothState oldState = state;
        state = newState;
        final BleEventListener current = listener;
        if (current != null && oldState != newState) handler.post(() -> current.onBluetoothStateChanged(oldState, newState));
    }

    public void setListener(BleEventListener listener) {
        this.listener = listener;
    }

    public void registerEvents(BleEventListener listener) {
        this.listener = listener;
    }

    public BluetoothState getState() {
        return state;
    }

    public boolean isBusy() {
        return busy;
    }

    public void startScan(final ScanCallback callback) {
        setState(BluetoothState.SCANNING);
        handler.postDelayed(() -> {
            if (state == BluetoothState.SCANNING) callback.onDeviceFound();
        }, 500);
    }

    public void stopScan() {
        if (state == BluetoothState.SCANNING) setState(BluetoothState.DISCONNECTED);
    }

    public void connect(final ConnectionEvents events) {
        setState(BluetoothState.CONNECTING);
        handler.postDelayed(() -> {
            setState(BluetoothState.CONNECTED);
            events.onConnected(-60);
        }, 300);
    }

    public void addConnectCallback(final ConnectCallback callback) {
        handler.post(() -> callback.onVersionsRead(12.0F, 1.0F));
    }

    public void disconnect(final DisconnectCallback callback) {
        setState(BluetoothState.DISCONNECTING);
        handler.post(() -> {
            setState(BluetoothState.DISCONNECTED);
            callback.onDisconnected();
        });
    }

    public void stop() {
        setState(BluetoothState.DISCONNECTED);
    }

    public void close() {
        state = BluetoothState.DISCONNECTED;
    }

    public void requestVehicleData(final Key key, boolean withGps, String sessionKey, final VehicleSynthesisCallback callback) {
        if (state != BluetoothState.CONNECTED) {
            handler.post(() -> callback.onError(BleError.OUT_OF_RANGE));
            return;
        }
        final VehicleSynthesis synthesis = new VehicleSynthesis(key.getVehicle(), "SIMULATED", "OK", locked, engineRunning);
        handler.post(() -> callback.onSynthesisRead(synthesis));
    }

    public void startAction(boolean immediate, String sessionKey, VehicleAction action, Key key, VirtualKey virtualKey, final BleActionCallback callback) {
        final boolean doors = action == VehicleAction.LOCK_DOORS || action == VehicleAction.UNLOCK_DOORS || action == VehicleAction.UNLOCK_DOORS_NO_AUTH_START;
        final BleError error = state != BluetoothState.CONNECTED ? BleError.OUT_OF_RANGE
                : sessionKey == null ? BleError.KEY_INVALID
                : busy && !(doors && locked == (action == VehicleAction.LOCK_DOORS)) ? BleError.OPERATION_IN_PROGRESS
                : action == VehicleAction.LOCK_DOORS && engineRunning ? BleError.OPERATION_ABORTED : null;
        if (error != null) {
            handler.post(() -> callback.onError(error));
            return;
        }
        if (busy) {
            handler.postDelayed(() -> callback.onActionPerformed(new byte[0]), 300);
            return;
        }
        busy = true;
        final EventByte.OperationExtended operation;
        if (doors) {
            locked = action == VehicleAction.LOCK_DOORS;
            operation = locked ? EventByte.OperationExtended.LOCK : EventByte.OperationExtended.UNLOCK;
        } else {
            operation = EventByte.OperationExtended.OTHER;
        }
        handler.postDelayed(() -> {
            busy = false;
            callback.onActionPerformed(new byte[0]);
            if (listener != null) listener.onActionEvent(new EventValue(new EventByte(operation, EventByte.StatusExtended.OK), ++actionId));
        }, 300);
    }

    public void requestRssi(final RssiListener listener) {
        handler.post(() -> listener.onRssiRead(-60, 100));
    }

    public void cancelRssi() {
    }

    public void requestRtcTime(final RtcSecurityContext callback) {
        handler.post(callback::onRtcConfigured);
    }

    public void setRtcTime(com.callebex.sdk.data.RtcTime rtcTime, final RtcSecurityContext callback) {
        handler.post(callback::onRtcConfigured);
    }
}
