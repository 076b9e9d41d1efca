package com.callebex.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.OtaNotificationInterface;
import com.callebex.sdk.R;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.ble.callback.BleEventListener;
import com.callebex.sdk.ble.callback.RssiListener;
import com.callebex.sdk.ble.callback.RtcSecurityContext;
import com.callebex.sdk.core.converter.EventConverter;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.database.store.KeyStore;
import com.callebex.sdk.service.ble.callback.BleErrorCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {


    /**
     * Origin tag for logged events: CSM for vehicle-side events, EXTERNAL for errors handed to
     * callers, INTERNAL for steps inside the SDK.
     */
    enum LogSource {
        CSM, EXTERNAL, INTERNAL
    }


    private final Object locker = new Object();
    BleManager mBleManager;
    Key mUsedKey;
    private GoogleApiClient googleApiClient;
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
    /**
     * While true, getBleManager throws for every caller.
     */
    boolean endingBooking = false;
    /**
     * Set when the RTC is configured, cleared when a disconnected link changes state; it decides
     * the path taken in configureCsmTime.
     */
    private boolean isTimeSet = false;


    /**
     * Work that configureCsmTime runs once the CSM reports its RTC as configured.
     */
    public abstract static class Task2 {
        public abstract void execute2();
    }


    private void listenBleEvent() {
        final CalleBexService2 service = this;

        mBleManager.registerEvents(new BleEventListener() {

            @Override
            public void onActionEvent(EventValue eventNotified) {
                OtaOperation operation = EventConverter.getOperation(eventNotified.getEventByte());
                OtaState state = EventConverter.getState(eventNotified.getEventByte());

                OtaLogger.log(Log.DEBUG, "CalleBexService", "General action event [" + operation + ", " + state
                        + "], registered callback: " + getBleEventCallbacks(service).size());


                // Engine and door operations go to handleVehicleEvent. All other events are logged
                // here and passed straight to notifyActionPerformed.
                if (Arrays.asList(OtaOperation.ENGINE_START, OtaOperation.ENGINE_STOP,
                        OtaOperation.LOCK_DOORS, OtaOperation.UNLOCK_DOORS).contains(operation)) {

                    handleVehicleEvent(service, eventNotified);

                } else {
                    logEvent(service, "listenBleEvent", "Registered listeners:"
                            + getBleEventCallbacks(service).size(), CalleBexService2.LogSource.CSM, "onActionPerformed", "Op:"
                            + operation + ",St:" + state, true);
                    notifyActionPerformed(service, operation, state);
                }

            }

            @Override
            public void onBluetoothStateChanged(BluetoothState oldState, BluetoothState newState) {
                OtaLogger.log(Log.INFO, "CalleBexService", "General bluetooth state changed event, registered callback: "
                        + getBleEventCallbacks(service).size());
                // Leaving DISCONNECTED starts a new link. Connection state is reset and false goes
                // to setTimeSet, so the RTC has to be configured again for this session.
                if (oldState == BluetoothState.DISCONNECTED) {
                    resetConnectionState(service);
                    setTimeSet(service, false);

                }
                // Only these three transitions are written to the CSM log. Every transition is
                // still passed to notifyBleStateChanged below.
                if ((oldState == BluetoothState.CONNECTED &&
                        newState == BluetoothState.CONNECTING) || (oldState == BluetoothState.DISCONNECTED && newState == BluetoothState.CONNECTED) || (oldState == BluetoothState.DISCONNECTED && newState == BluetoothState.DISCONNECTING
                )) {
                    logEvent(service, "listenBleEvent", null, CalleBexService2.LogSource.CSM,
                            "onBluetoothStateChanged::"+oldState.toString(), null, true);
                }
                notifyBleStateChanged(service, oldState, newState);
            }

        });
        flowIndex = (stateValue + 103) % 128;

    }

    final void getVehicleDataOnEvent(EventValue value) {

        // If requesting vehicle data throws, listeners are still given the action through
        // dispatchBleActionPerformed. The log entry then carries an exception marker and a false
        // flag.
        try {
            getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getSecurityContext(),
                    new VehicleDataTask(value));
        } catch (Exception e) {
            // First get the attributes of the EventValue
            OtaOperation operation = EventConverter.getOperation(value.getEventByte());
            OtaState state = EventConverter.getState(value.getEventByte());

            log("listenBleEvent", "Registered listeners:"
                    + mBleEventCallback.size(), LogSource.CSM, "onActionPerformed", "Op:"
                    + operation + ",St:" + state + ",Error:" + "Exception", false);
            dispatchBleActionPerformed(operation, state);
            return;
        }
        int i = stateValue + 117;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sends the action to every registered listener; null entries in the map are skipped.
     */
    private void dispatchBleActionPerformed(OtaOperation ota, OtaState ota2) {
        int i = flowIndex + 95;
        stateValue = i % 128;
        if (i % 2 == 0) {
            mBleEventCallback.values().iterator();
            throw null;
        }

        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        stateValue = (flowIndex + 113) % 128;
        while (true) {
            if (!iterator.hasNext()) {
                flowIndex = (stateValue + 29) % 128;
                return;
            }
            int i1 = stateValue + 105;
            flowIndex = i1 % 128;
            if (i1 % 2 != 0) {
                iterator.next();
                throw null;
            }
            BleListener listener = iterator.next();
            if (listener != null) {
                listener.onActionPerformed(ota, ota2);
                stateValue = (flowIndex + 47) % 128;
            }
            flowIndex = (stateValue + 21) % 128;
        }
    }


    /**
     * Same fan-out as dispatchBleActionPerformed, for connection state changes; null entries are
     * skipped.
     */
    private void dispatchBleStateChanged(BluetoothState bts, BluetoothState bts2) {
        stateValue = (flowIndex + 77) % 128;
        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        int i = flowIndex + 115;
        while (true) {
            stateValue = i % 128;
            if (!iterator.hasNext()) {
                int i1 = stateValue + 63;
                flowIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                return;
            }
            flowIndex = (stateValue + 7) % 128;
            BleListener listener = iterator.next();
            if (listener != null) {
                stateValue = (flowIndex + 97) % 128;
                listener.onBluetoothStateChanged(bts, bts2);
                stateValue = (flowIndex + 7) % 128;
            }
            i = flowIndex + 65;
        }
    }

    /**
     * Decides whether a BLE error is passed on as is, or whether the CSM clock is requested and
     * configured first and the task run afterwards.
     */
    final void configureCsmTime(final String tag, final BleErrorCallback callback, BleError error, final Task2 task) {
        int i = flowIndex + 107;
        stateValue = i % 128;
        if (i % 2 == 0) {
            throw null;
        }

        // Once the RTC is configured, setting the time again cannot fix a new error. So the error
        // is reported unchanged and the task is not run.
        if (isTimeSet){
            log(tag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::"+error, "Time already set",
                    true);
            // If time already set, report the error directly
            if (callback != null) {
                stateValue = (flowIndex + 115) % 128;
                callback.onBleError(error);
                flowIndex = (stateValue + 53) % 128;
            }
            int i1 = stateValue + 67;
            flowIndex = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
        }else {
            // While the time is not set, only NO_TIME_SET, KEY_INVALID, KEY_TOO_EARLY and
            // KEY_TOO_LATE lead to an RTC request. Any other error goes straight to the callback
            // and the method returns.
            if (error != BleError.NO_TIME_SET) {
                int i1 = stateValue + 1;
                flowIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                if (error != BleError.KEY_INVALID && error != BleError.KEY_TOO_EARLY) {
                    flowIndex = (stateValue + 61) % 128;
                    if (error != BleError.KEY_TOO_LATE) {
                        flowIndex = (stateValue + 85) % 128;
                        log(tag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::"+error, "No need to set time for this error",
                                true);
                        if (callback != null) {
                            flowIndex = (stateValue + 105) % 128;
                            callback.onBleError(error);
                            stateValue = (flowIndex + 93) % 128;
                        }
                        int i2 = flowIndex + 29;
                        stateValue = i2 % 128;
                        if (i2 % 2 == 0) {
                            int i3 = 71 / 0;
                        }
                        return;
                    }
                }
            }

            final CalleBexService2 service = this;
            // The task runs only after the CSM confirms the clock, in onRtcConfigured. An RTC
            // error goes to the caller's callback instead, and the task is then never run.
            getBleManager().requestRtcTime(new RtcSecurityContext() {
                @Override
                public void onTimeRevoked(RtcTime rtcTime) {
                    OtaLogger.log(Log.DEBUG, "CalleBexService", "Rtc time revoked, Flag: " + rtcTime.getAction().toString()
                            + ", random: " + rtcTime.getRandom() + ", time ok ? " + rtcTime.isTimeSet());
                    handleRtcTime(service, rtcTime, this);
                }

                @Override
                public void onRtcConfigured() {
                    OtaLogger.log(Log.INFO, "CalleBexService", "rtc time configured");

                    logEvent(service, tag + "::configureCsmTime", null, LogSource.INTERNAL, "onRtcConfigured", "RTC has been configured next will be blocked", true);
                    // After this call, later errors take the direct path at the top until a
                    // disconnection passes false to setTimeSet.
                    setTimeSet(service, true);
                    if (task != null) {
                        task.execute2();
                    }
                }

                @Override
                public void onBleError(BleError bleErrorType) {
                    logEvent(service, tag + "::configureCsmTime", null, LogSource.INTERNAL, "onSdkBleError::"+bleErrorType, null, false);

                    OtaLogger.log(Log.INFO, "CalleBexService", "Error during ask time validity ! " + bleErrorType);
                    if (callback != null) {
                        callback.onBleError(bleErrorType);
                    }
                }
            });
            int i4 = flowIndex + 77;
            stateValue = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 97 / 0;
            }
        }
    }


    // Counters updated throughout the service
    static int flowIndex;
    static int stateValue;

    protected void setNfcEnabled(boolean z) {
        stateValue = (flowIndex + 45) % 128;
        getSecurityManager().setNfcEnabled(z);
        int i = flowIndex + 15;
        stateValue = i % 128;
        if (i % 2 == 0) {
            int i1 = 95 / 0;
        }
    }

    protected void readRssi(final BleReadRssiCallback rrc){
        int i = stateValue;
        int i2 = i & 23;
        flowIndex = ((i ^ 23) + ((i2 | i2) << 1)) % 128;
        // RSSI reads are refused before authentication. The check comes before any BLE request is
        // made.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // A null callback is allowed; results and errors are then dropped.
        getBleManager().requestRssi(new RssiListener() {

            @Override
            public void onRssiRead(int rssiValue, int batteryValue) {
                if (rrc != null) {
                    rrc.onRssiRead(rssiValue, batteryValue);
                }
            }

            @Override
            public void onBleError(BleError bleErrorType) {
                if (rrc != null) {
                    rrc.onBleError(bleErrorType);
                }
            }
        });
        int i3 = flowIndex + 27;
        stateValue = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    protected void stopReadRssi() {
        int i = flowIndex;

        stateValue = ((i & 95) + (i|95)) % 128;
        // Same authentication rule as readRssi, checked before the cancel reaches the manager.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        getBleManager().cancelRssi();
        int i2 = flowIndex;
        stateValue = ((((i2 | 2) << 1) - (i2^2) + 0) - 1) % 128;

    }

    private BleManager getBleManager() {
        // Lazy creation runs under locker, so two threads cannot build two managers or register
        // the event listener twice.
        synchronized (locker) {
            if (!isDeviceSupportBle()) {
                throw new RuntimeException(
                        "Trying to use a Bluetooth Low Energy feature on Android SDK API < 18");
            }

            // While a booking is ending, every caller of this method is refused, so no command
            // overlaps the end of the key.
            if (endingBooking) {
                OtaLogger.log(Log.ERROR, "CalleBexService", "Key is being ended, please wait for response to this command before any further operations");
                throw new IllegalStateException("Key is being ended, please wait for response to this command before any further operations");
            }

            // The manager is built once and kept. If the key has no virtual key, nothing is stored
            // and null is returned, so the next call tries again.
            if (mBleManager == null) {
                // With no key in use, the enabled key from KeyStore is taken. If there is none,
                // the call throws instead of building a manager.
                if (mUsedKey == null) {
                    Key mKey = KeyStore.getEnabledKey();
                    if (mKey == null) {
                        OtaLogger.log(6, "CalleBexService", "No enabled and used key found, create and enable a key first, or switch to an enabled key");
                        throw new IllegalStateException(
                                "No enabled and used key found, create and enable a key first, or switch to an enabled key");
                    }
                    setUsedKey(mKey);
                }

                VirtualKey mVk = KeyService.getVirtualKey(mUsedKey, false);

                if (mVk != null) {
                    mBleManager = new BleManager(this, mVk.getDeviceAddress(), googleApiClient);
                    // Registered right after creation, and creation happens only while mBleManager
                    // is null under the lock, so each manager gets the listener once.
                    listenBleEvent();
                } else {
                    OtaLogger.log(6, "CalleBexService", "The key used right now does not seems to be enabled");
                }
            }

            return mBleManager;
        }
    }


    private void startKeepServiceAlive() {
        stateValue = (flowIndex + 31) % 128;
        Notification notification;
        try {
            // The hosting Application is expected to implement OtaNotificationInterface. If it
            // does not, a default notification with the launcher icon is used, so the service
            // still goes to the foreground.
            notification = ((OtaNotificationInterface) getApplication()).getNotification();
        } catch (ClassCastException e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "The Application class from the project does not implement the OtaNotificationInterface class");
            OtaLogger.log(Log.WARN, "CalleBexService", "Notification was set to null, using Default notification object!");
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            Notification build = builder.build();
            flowIndex = (stateValue + 23) % 128;
            startForeground(5198913, build);
            int i = flowIndex + 99;
            stateValue = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return;
        } catch (Throwable th) {
            // Any other failure still starts the foreground service with a default notification
            // before the throwable is rethrown.
            OtaLogger.log(Log.WARN, "CalleBexService", "Notification was set to null, using Default notification object!");
            Notification defaultNotification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
            stateValue = (flowIndex + 105) % 128;
            startForeground(5198913, defaultNotification);
            throw th;
        }
        // A null notification from the application is replaced, so startForeground always receives
        // a built notification.
        if (notification == null) {
            int i = stateValue + 111;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                OtaLogger.log(Log.VERBOSE, "CalleBexService", "Notification was set to null, using Default notification object!");
                if (Build.VERSION.SDK_INT <= 93) {
                    notification = new Notification();
                    stateValue = (flowIndex + 7) % 128;
                } else {
                    notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                    stateValue = (flowIndex + 49) % 128;
                }
            } else {
                OtaLogger.log(Log.WARN, "CalleBexService", "Notification was set to null, using Default notification object!");
                notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                stateValue = (flowIndex + 49) % 128;
            }
        }
        // Every path uses the same notification id, so a later call replaces the shown
        // notification instead of adding a second one.
        startForeground(5198913, notification);
        stateValue = (flowIndex + 15) % 128;
    }

}
