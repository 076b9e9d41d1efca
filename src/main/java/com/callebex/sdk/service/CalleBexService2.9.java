package com.callebex.sdk.service;

import android.app.Service;
import android.os.Bundle;
import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.callback.VehicleSynthesisCallback;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.converter.EventConverter;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.dao.KeyService;
import com.callebex.sdk.database.dao.LogActionRepository;
import com.callebex.sdk.database.token.KeyTokenRepository;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    enum LogSource{CSM, EXTERNAL, INTERNAL}

    // Counters mixed by the control-flow checks in every method.
    static int flowIndex;

    static int stateValue;

    com.callebex.sdk.api.Api mApi;

    public static abstract class Task2 {
        public abstract void execute2();
    }

    /**
     * One thread for all database work, so writes from log() and resetLogState() never run
     * concurrently.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * HashMap that contains all registered {@link NfcEventCallback}.
     */
    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();

    private void stopKeepServiceAlive() {
        int i = flowIndex;
        int i1 = (i ^ 0x2b) - ~-(-((i & 0x2b) << 1)) - 1;
        stateValue = i1 % 128;
        int i2 = i1 % 2 == 0 ? 45 : 31;
        try {
            if (i2 != 45) {
                // true removes the foreground notification; false leaves it shown after leaving
                // the foreground state.
                stopForeground(true);
            } else {
                stopForeground(false);
            }
        } catch (Exception e) {
            return;
        }
        int i3 = flowIndex;
        int i4 = i3 & ~0x27 | ~i3 & 0x27;
        int i5 = (i3 & 0x27) << 1;
        int i6 = (i4 & i5) + (i5 | i4);
        stateValue = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Returns {@link OtaKey} for given id or ext id.
     *
     * @param otaId Unique id of the expected key. May be null, in such case extId should be
     *              non-null.
     * @param extId External id of the expected key. May be null, in such case otaId should be
     *              non-null.
     * @return The key found.
     * @throws CoreException If the SDK is not authenticated.
     * @throws IllegalArgumentException If neither otaId nor extId is specified.
     */
    public OtaKey getOtaKey(Long otaId, String extId) {
        int i = stateValue + 98 - 1;
        flowIndex = i % 128;
        int i1 = i % 2;
        // Authentication is checked before the arguments, so an unauthenticated caller gets
        // CoreException even when both ids are null.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // A null otaId is allowed as long as extId is present. When otaId is given, extId may be
        // null.
        if (otaId == null) {
            int i2 = stateValue;
            int i3 = i2 & 0x51;
            int i4 = -(-(i2 | 0x51));
            int i5 = (i3 & i4) + (i4 | i3);
            flowIndex = i5 % 128;
            int i6 = i5 % 2;
            if (extId == null) {
                throw new IllegalArgumentException("otaId or extId should be present");
            }
        }
        OtaKey key = DataConverter.toOtaKey(KeyService.findKey(otaId, extId));
        int i2 = stateValue;
        int i3 = i2 & 0x35;
        int i4 = -(-(i2 | 0x35));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        flowIndex = i5 % 128;
        int i6 = i5 % 2;
        return key;
    }

    /**
     * Writes a log entry in database, on the database executor.
     */
    final synchronized void log(final String methodName, final String message, LogSource source, final String action, final String details, final boolean isGrouped) {
        // The single-thread executor runs log writes one at a time, in submission order and off
        // the caller's thread, so this call returns before the row is written.
        databaseExecutor.execute(new LogRunnable(this, message, source, details, methodName, action, isGrouped));
        int i = flowIndex;
        int i1 = (i ^ 0x5b) + ((i & 0x5b) << 1);
        stateValue = i1 % 128;
        if (i1 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Resets the sync state of all log actions to NEW.
     */
    private void resetLogState() {
        final CalleBexService2 service = this;
        // Runs on the same executor as log writes, so entries queued earlier are reset too, and
        // entries queued later keep their own state.
        databaseExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    CalleBexService2.repositoryOf(service);
                    List list = new Select().from(LogAction.class).execute();
                    // An empty table skips the update. Any exception is swallowed, leaving every
                    // sync state as it was.
                    if (list != null && !list.isEmpty()) {
                        CalleBexService2.repositoryOf(service);
                        LogActionRepository.updateSyncState(list, SyncState.NEW);
                    }
                } catch (Exception e) {
                }
            }
        });
        int i = flowIndex;
        int i1 = ((i | 0x43) << 1) - (i ^ 0x43);
        stateValue = i1 % 128;
        int i2 = i1 % 2;
    }

    @Override
    public void onBluetoothOff() {
        int i = flowIndex;
        int i1 = i ^ 0x65;
        int i2 = ((i & 0x65 | i1) << 1) - ~-i1 - 1;
        stateValue = i2 % 128;
        int i3 = i2 % 2 == 0 ? 74 : 85;
        try {
            if (i3 == 85) {
                getBleManager().stop();
                stopKeepServiceAlive();
                return;
            }
            // The BLE manager is stopped before foreground mode ends. If stop() throws, the
            // service stays in the foreground.
            getBleManager().stop();
            stopKeepServiceAlive();
        } catch (Exception e) {
            return;
        }
        try {
            int i4 = 56 / 0;
        } catch (Exception e) {
        }
    }

    @Override
    public void onNfcAction(EventValue eventValue, VehicleSynthesis vehicleSynthesis) {
        int i = flowIndex;
        int i1 = (i ^ 0x61 | i & 0x61) << 1;
        int i2 = -(~i & 0x61 | i & ~0x61);
        int i3 = (i1 & i2) + (i2 | i1);
        stateValue = i3 % 128;
        OtaEvent event;
        OtaVehicleData data;
        Iterator<NfcEventCallback> iterator;
        // The event and vehicle data are converted once and the same objects are passed to every
        // callback.
        if (i3 % 2 != 0) {
            event = EventConverter.toOtaEvent(eventValue.getEventByte());
            data = DataConverter.toOtaVehicleData(vehicleSynthesis);
            iterator = mNfcEventCallback.values().iterator();
        } else {
            event = EventConverter.toOtaEvent(eventValue.getEventByte());
            data = DataConverter.toOtaVehicleData(vehicleSynthesis);
            iterator = mNfcEventCallback.values().iterator();
            int i4 = 99 / 0;
        }
        int i4 = stateValue;
        int i5 = (i4 & ~0x59 | ~i4 & 0x59) - ~((i4 & 0x59) << 1) - 1;
        flowIndex = i5 % 128;
        int i6 = i5 % 2;
        while (iterator.hasNext()) {
            int i7 = stateValue;
            int i8 = i7 & 0xf;
            int i9 = (i7 | 0xf) & ~i8;
            int i10 = i8 << 1;
            int i11 = (i9 & i10) + (i9 | i10);
            flowIndex = i11 % 128;
            int i12 = i11 % 2;
            NfcEventCallback nfcEventCallback = iterator.next();
            // Null entries in the callback map are skipped rather than invoked.
            if (nfcEventCallback != null) {
                int i13 = stateValue;
                int i14 = (i13 & ~0x67 | ~i13 & 0x67) - ~((i13 & 0x67) << 1) - 1;
                flowIndex = i14 % 128;
                int i15 = i14 % 2 != 0 ? 75 : 99;
                nfcEventCallback.onNfcEvent(event, data);
                if (i15 == 75) {
                    throw null;
                }
                int i16 = stateValue;
                int i17 = (i16 ^ 0x20) + ((i16 & 0x20) << 1);
                int i18 = ((i17 | 0xffffffff) << 1) - ~i17;
                flowIndex = i18 % 128;
                int i19 = i18 % 2;
            }
            int i13 = stateValue;
            int i14 = i13 & 9;
            int i15 = ((i13 ^ 9 | i14) << 1) - ~-((i13 | 9) & ~i14) - 1;
            flowIndex = i15 % 128;
            int i16 = i15 % 2;
        }
        // The synthesis is saved only after every callback has been invoked, so callbacks see data
        // that is not yet persisted.
        saveSynthesis(vehicleSynthesis);
        int i7 = stateValue;
        int i8 = (i7 ^ 0x29) + ((i7 & 0x29) << 1);
        flowIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Configure network read timeout and connect timeout value used in the REST API stack.
     * Values are in seconds and must be between 8 and 60.
     *
     * @param connectTimeout max time in seconds to establish TCP connection to api.
     * @param readTimeout    max time in seconds to read data from api.
     * @return True if OTA service apply timeout values, else false.
     */
    public boolean configureNetworkTimeouts(int connectTimeout, int readTimeout) {
        int i = stateValue;
        int i3 = ((i ^ 0xd | i & 0xd) << 1) - (~i & 0xd | i & ~0xd);
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            getSecurityManager().getReadTimeout(20L);
            throw null;
        }
        // When both values match the stored ones, the method returns false before any range check.
        // Nothing is reapplied, even though the values are already in effect.
        if (getSecurityManager().getReadTimeout(20L) == readTimeout) {
            int i4 = flowIndex + 13;
            stateValue = i4 % 128;
            int i5 = i4 % 2;
            if (getSecurityManager().getConnectTimeout(10L) == connectTimeout) {
                int i6 = flowIndex + 125;
                stateValue = i6 % 128;
                int i7 = i6 % 2;
                OtaLogger.log(5, "CalleBexService", "Same value referenced for timeouts, no need to initialize again!");
                int i8 = flowIndex;
                int i9 = i8 & ~0x53 | ~i8 & 0x53;
                int i10 = -(-((i8 & 0x53) << 1));
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                stateValue = i11 % 128;
                int i12 = i11 % 2;
                return false;
            }
        }
        // Both bounds are inclusive: 8 and 60 are accepted. For example, connect 10 and read 61
        // fail the read check and log the read message. Connect 5 fails the connect check, and the
        // read value is never examined.
        long connectSeconds = connectTimeout;
        if (connectSeconds <= 60L) {
            int i4 = flowIndex;
            int i5 = i4 + 124;
            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
            stateValue = i6 % 128;
            int i7 = i6 % 2;
            if (connectSeconds >= 8L) {
                long readSeconds = readTimeout;
                if (readSeconds <= 60L) {
                    int i8 = i4 ^ 0x4f;
                    int i9 = (i4 & 0x4f | i8) << 1;
                    int i10 = -i8;
                    int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
                    stateValue = i11 % 128;
                    int i12 = i11 % 2;
                    if (readSeconds >= 8L) {
                        // The stored values and the REST stack are updated only when both timeouts
                        // are in range, so a rejected call leaves the previous pair untouched.
                        getSecurityManager().setReadTimeout(readSeconds);
                        getSecurityManager().setConnectTimeout(connectSeconds);
                        this.mApi.configureNetworkTimeouts(connectTimeout, readTimeout);
                        int i13 = flowIndex;
                        int i14 = (i13 ^ 0x10) + ((i13 & 0x10) << 1);
                        int i15 = (i14 & ~0) + (i14 | 0xffffffff);
                        stateValue = i15 % 128;
                        int i16 = i15 % 2;
                        return true;
                    }
                }
                OtaLogger.log(5, "CalleBexService", "Read timeout not in min max value (8<<Value<<60");
                int i8 = stateValue;
                int i9 = (i8 ^ 0x5f) - ~((i8 & 0x5f) << 1) - 1;
                flowIndex = i9 % 128;
                if (i9 % 2 == 0) {
                    return false;
                }
                int i10 = 67 / 0;
                return false;
            }
        }
        OtaLogger.log(5, "CalleBexService", "Connect timeout not in min max value (8<<Value<<60");
        int i4 = flowIndex;
        int i5 = (i4 & 0x33) + (i4 | 0x33);
        stateValue = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 27 / 0;
        }
        return false;
    }

    protected void enablePhoneGpsPosition(boolean enabled) {
        int i = stateValue;
        int i1 = i ^ 0x21;
        int i2 = (i & 0x21) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        // Only stores the flag in the security manager; nothing is started or stopped here.
        getSecurityManager().setGpsEnabled(enabled);
        int i5 = stateValue;
        int i6 = i5 ^ 0x5b;
        int i7 = -(-((i5 & 0x5b) << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        flowIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Returns -1 when the key is null or has no database record, and 0 when the query yields no
     * list. Otherwise it returns the number of VirtualKey rows whose Key column equals the key's
     * database id.
     */
    protected int getRemainingTokenAmount(OtaKey otaKey) {
        int i = stateValue;
        int i1 = 1;
        int i2 = (i ^ 0x41) + ((i & 0x41) << 1);
        int i3 = i2 % 128;
        flowIndex = i3;
        int i4 = i2 % 2;
        if (otaKey != null) {
            Model model = KeyService.findKey(otaKey.getOtaId(), otaKey.getExtId());
            int i5 = 0;
            if (model == null) {
                int i6 = stateValue;
                int i7 = i6 & 0x6d;
                int i8 = i7 + (i6 ^ 0x6d | i7);
                flowIndex = i8 % 128;
                if ((i8 % 2 != 0 ? 1 : i5) == 1) {
                    throw null;
                }
                return -1;
            }
            Object[] args = new Object[1];
            long keyId = model.getId().longValue();
            From from = new Select().from(VirtualKey.class);
            args[0] = keyId;
            // Filters on the database id of the found record, not on the OTA id or external id.
            List list = from.where("Key = ?", args).execute();
            if (list != null) {
                int size = list.size();
                int i6 = stateValue;
                int i7 = (i6 ^ 0x17 | i6 & 0x17) << 1;
                int i8 = -(~i6 & 0x17 | i6 & ~0x17);
                int i9 = (i7 & i8) + (i8 | i7);
                flowIndex = i9 % 128;
                if ((i9 % 2 == 0 ? 0 : i1) != 0) {
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                return size;
            }
            int i6 = stateValue + 115;
            int i7 = i6 % 128;
            flowIndex = i7;
            int i8 = i6 % 2;
            int i9 = i7 & 0x15;
            int i10 = i9 - ~(i7 ^ 0x15 | i9) - 1;
            stateValue = i10 % 128;
            int i11 = i10 % 2;
            return 0;
        }
        i3 += 22;
        int i5 = i3 - 1;
        int i6 = i5 % 128;
        stateValue = i6;
        int i7 = i5 % 2;
        int i8 = i6 & 0x69;
        int i9 = -(-(i6 | 0x69));
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        flowIndex = i10 % 128;
        int i11 = i10 % 2;
        return -1;
    }

    /**
     * True only when the key record exists and its tokens were deleted. False when the key has no
     * record.
     */
    protected boolean cleanTokens(OtaKey otaKey) {
        int i = flowIndex;
        int i1 = 1;
        int i2 = i + 18 - 1;
        stateValue = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        if (otaKey != null) {
            Model model = KeyService.findKey(otaKey.getOtaId(), otaKey.getExtId());
            if (model != null) {
                // Deletes tokens by the local database id of the key record.
                KeyTokenRepository.deleteByKeyId(model.getId().longValue());
                int i5 = flowIndex;
                int i6 = i5 & 0x77;
                int i7 = i6 + (i5 ^ 0x77 | i6);
                stateValue = i7 % 128;
                int i8 = i7 % 2;
                return true;
            }
            int i5 = flowIndex;
            int i6 = i5 ^ 0x75;
            int i7 = ((i5 & 0x75 | i6) << 1) - ~-i6 - 1;
            stateValue = i7 % 128;
            int i8 = i7 % 2;
            int i9 = i5 & 5;
            int i10 = -(-(i5 | 5));
            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
            stateValue = i11 % 128;
            if ((i11 % 2 == 0 ? 0 : i1) != 0) {
                return false;
            }
            int i12 = 9 / 0;
            return false;
        }
        int i5 = ((i | 0x22) << 1) - (i ^ 0x22);
        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
        int i7 = i6 % 128;
        stateValue = i7;
        boolean z = !(i6 % 2 != 0);
        i7 += 45;
        int i8 = i7 - 1;
        int i9 = ((i8 | 0xffffffff) << 1) - ~i8;
        flowIndex = i9 % 128;
        if ((i9 % 2 == 0 ? 1 : i4) != 1) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return z;
    }

    @Override
    public void onConnected(Bundle bundle) {
        int i = flowIndex;
        int i1 = (i & 0x5b) + (i | 0x5b);
        stateValue = i1 % 128;
        int i2 = i1 % 2;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int i = flowIndex + 109 - 1 - 1;
        stateValue = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int cause) {
        int i = flowIndex;
        int i2 = ((i | 0x10) << 1) - (i ^ 0x10) - 1;
        stateValue = i2 % 128;
        int i3 = i2 % 2;
    }

    final class SynthesisCallback implements VehicleSynthesisCallback, Runnable {
        final EventValue eventValue;

        private SynthesisCallback(EventValue eventValue2) {
            this.eventValue = eventValue2;
        }

        /**
         * The byte argument is ignored; it only selects this overload.
         */
        SynthesisCallback(EventValue eventValue2, byte b) {
            this(eventValue2);
        }

        @Override
        public final void onSynthesisRead(VehicleSynthesis vehicleSynthesis) {
            OtaLogger.log(3, "CalleBexService", "Vehicle synthesis read, saving...");
            OtaOperation otaOperation = EventConverter.toOtaOperation(this.eventValue.getEventByte());
            OtaState otaState = EventConverter.toOtaState(this.eventValue.getEventByte());
            // A synthesis without a VIN is never persisted. The log entry and the listener
            // notification below still happen, with "Error" in place of the VIN.
            if (vehicleSynthesis != null && vehicleSynthesis.getVin() != null) {
                DoorsState doorsState = EventConverter.toDoorsState(vehicleSynthesis.getVehicleData(), this.eventValue.getEventByte());
                vehicleSynthesis.setOperation(otaOperation);
                vehicleSynthesis.setState(otaState);
                vehicleSynthesis.setDoorsState(doorsState);
                vehicleSynthesis.setActionId(this.eventValue.getActionId().intValue());
                // The engine is marked running only when the event is ENGINE_START with state OK.
                // Any other operation or state clears the flag.
                vehicleSynthesis.getVehicleData().setEngineRunning(otaOperation == OtaOperation.ENGINE_START && otaState == OtaState.OK);
                CalleBexService2.persistSynthesis(CalleBexService2.this, vehicleSynthesis);
            }
            String synth = vehicleSynthesis != null && vehicleSynthesis.getVin() != null ? vehicleSynthesis.getVin() : "Error";
            CalleBexService2.writeLog(CalleBexService2.this, "listenBleEvent", "Registered listeners:" + CalleBexService2.listenersOf(CalleBexService2.this).size(), LogSource.CSM, "onActionPerformed", "Op:" + otaOperation + ",St:" + otaState + ",Synth:" + synth, false);
            CalleBexService2.notifyOperation(CalleBexService2.this, otaOperation, otaState);
        }

        @Override
        public final void onError(BleError bleError) {
            // A busy BLE stack is not reported as a failure. The read is retried on a new thread,
            // and listeners are notified only when the retry completes. Any other error notifies
            // them at once with the operation and state from the event byte.
            if (bleError == BleError.OPERATION_IN_PROGRESS) {
                new Thread(this).start();
                return;
            }
            OtaLogger.log(3, "CalleBexService", "Cannot read synthesis because: " + bleError.toString());
            OtaOperation otaOperation = EventConverter.toOtaOperation(this.eventValue.getEventByte());
            OtaState otaState = EventConverter.toOtaState(this.eventValue.getEventByte());
            CalleBexService2.writeLog(CalleBexService2.this, "listenBleEvent", "Registered listeners:" + CalleBexService2.listenersOf(CalleBexService2.this).size(), LogSource.CSM, "onActionPerformed", "Op:" + otaOperation + ",St:" + otaState + ",Error:" + bleError, false);
            CalleBexService2.notifyOperation(CalleBexService2.this, otaOperation, otaState);
        }

        /**
         * Runs only after an OPERATION_IN_PROGRESS error. It polls every 200 ms with no upper
         * limit until the BLE manager is no longer busy, then hands the retry to the service's
         * handler.
         */
        @Override
        public final void run() {
            // Wait until the BLE manager is free before retrying the read.
            while (CalleBexService2.bleManagerOf(CalleBexService2.this).isBusy()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                }
            }
            CalleBexService2.handlerOf(CalleBexService2.this).post(new SynthesisRunnable(this));
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
