/*
 * Implements the service side of a vehicle-access SDK. Most operations first check that the
 * security manager reports an authenticated session. They then call the backend through mApi,
 * query the local ActiveAndroid tables, or drive the vehicle over Bluetooth LE through a
 * BleManager. getBleManager builds that manager lazily from the used key, or else from the enabled
 * key in KeyStore. Key and vehicle results come back through ApiResult subclasses that post to the
 * main-thread handler, and failures go through dispatchApiFailure, which may call the subclass's
 * resetSdkValues. BLE action events and state changes fan out to listeners registered by integer
 * id, and NFC events go to a separate id map; database writes, log entries and key loads run in
 * order on one single-thread executor.
 */
package com.callebex.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.callebex.sdk.OtaNotificationInterface;
import com.callebex.sdk.R;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.ble.callback.BleEventListener;
import com.callebex.sdk.ble.callback.ConnectCallback;
import com.callebex.sdk.ble.callback.ConnectionEvents;
import com.callebex.sdk.ble.callback.DisconnectCallback;
import com.callebex.sdk.ble.callback.RssiListener;
import com.callebex.sdk.ble.callback.RtcSecurityContext;
import com.callebex.sdk.ble.callback.ScanCallback;
import com.callebex.sdk.ble.callback.VehicleSynthesisCallback;
import com.callebex.sdk.ble.exception.BleException;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.converter.EventConverter;
import com.callebex.sdk.core.receiver.ActionListener;
import com.callebex.sdk.core.receiver.BleStateReceiver;
import com.callebex.sdk.core.receiver.NfcReceiver;
import com.callebex.sdk.core.receiver.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.service.ApiKeyService;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.database.service.LastVehicleSynthesisService;
import com.callebex.sdk.database.service.LogActionRepository;
import com.callebex.sdk.database.service.VehicleSynthesisService;
import com.callebex.sdk.database.store.KeyStore;
import com.callebex.sdk.database.token.KeyTokenRepository;
import com.callebex.sdk.nfc.NfcHelper;
import com.callebex.sdk.nfc.c.NfcException;
import com.callebex.sdk.security.OtaSecurityManager;
import com.callebex.sdk.service.api.callback.ApiErrorCallback;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleErrorCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.nfc.enumerator.NfcError;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {



    /**
     * Callback run once the CSM time has been configured.
     */
    public abstract static class CsmTimeCallback {
        public abstract void onDone();
    }

    // Counters updated on each call; an odd or even value decides some branches.
    static int flowIndex = 0;
    private static final int LOADER_OTA_KEYS_ID = CalleBexService2.class.hashCode();

    static int stateValue = 1;

    static {
        int counter = flowIndex;
        int next = ((counter | 0x7e) << 1) - (counter ^ 0x7e) + 0 - 1;
        stateValue = next % 128;
        if ((next % 2 == 0 ? 16 : 64) == 16) {
            throw null;
        }
    }

    /**
     * Static, so one value is seen by every instance and by static callers through getContext; it
     * stays null until something assigns it.
     */
    protected static Context mContext;
    /**
     * Monitor for getBleManager and for the validation step of endKey, so two threads cannot both
     * build a BleManager at the same time.
     */
    private final Object locker = new Object();

    /**
     * Handed to the BleManager constructor when getBleManager builds a manager; the service also
     * receives this client's connection callbacks.
     */
    GoogleApiClient googleApiClient;

    public static Context getContext() {
        int state = stateValue;
        int shifted = state + 82;
        int next = ~shifted + ((shifted & ~0) << 1);
        flowIndex = next % 128;
        Context context = mContext;
        int common = state & 0x15;
        int merged = -(-(state ^ 0x15 | common));
        int result = ((common | merged) << 1) - (merged ^ common);
        flowIndex = result % 128;
        if ((result % 2 != 0 ? 96 : 22) == 96) {
            throw null;
        }
        return context;
    }
    /**
     * Versions reported by the vehicle after connecting. ConnectionListener clears both on connect
     * and fills them in onVersionsRead, and listenBleEvent clears them again whenever the state
     * leaves DISCONNECTED.
     */
    Float csmVersion;
    private Float bleVersion;
    BleStateReceiver bleStateReceiver;
    /**
     * Key currently used.
     */
    Key mUsedKey;
    /**
     * Created on demand by getBleManager and set back to null by killBluetooth, so the next
     * getBleManager call builds a fresh manager, possibly for a different key.
     */
    BleManager mBleManager;
    /**
     * Backend client used for sessions, keys, tokens, vehicles, secured RTC time and network
     * timeouts.
     */
    com.callebex.sdk.api.Api mApi;
    private OtaSecurityManager mOtaSecurityManager;
    /**
     * BLE listeners keyed by the caller's id. Registering an id again replaces the earlier
     * listener, and the dispatch methods walk the values in HashMap order, not in registration
     * order.
     */
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
    /**
     * While true, getBleManager throws IllegalStateException, which blocks every BLE operation
     * that goes through it.
     */
    boolean endingBooking = false;
    /**
     * Runnables posted here run on the UI thread in the order they were posted;
     * handleCsmDataCallback relies on that order for its two updates.
     */
    Handler mainThread = new Handler(Looper.getMainLooper());
    // single thread executor for database processing
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * When non-null, setUsedKey passes every change of used key on to it, including the null that
     * killBluetooth sets.
     */
    NfcReceiver nfcReceiver;
    /**
     * NFC callbacks keyed by the caller's id. onNfcAction notifies every non-null value, and a
     * repeated id replaces the earlier callback.
     */
    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();
    /**
     * True once the vehicle's RTC has been configured on this connection, after which
     * configureCsmTime reports time errors directly instead of asking for the time again.
     * disconnect clears it, and so does any state change that leaves DISCONNECTED.
     */
    boolean isTimeSet = false;
    final LogActionRepository logActionService = new LogActionRepository();
    final ApiKeyService apiKeyService = new ApiKeyService();
    final KeyService keyService = new KeyService();
    final VehicleSynthesisService vehicleSynthesisService = new VehicleSynthesisService();
    private final LastVehicleSynthesisService lastVehicleSynthesisService = new LastVehicleSynthesisService();

    /**
     * Written as the first word of each log entry. CSM marks events the vehicle pushes, EXTERNAL
     * marks results of caller-requested BLE operations, and INTERNAL marks the RTC setup steps
     * inside configureCsmTime.
     */
    enum LogSource {
        CSM, EXTERNAL, INTERNAL
    }



    // Control-flow state shared across the class; its parity guards deliberate failure paths.
    static int sFlowState;
    static int sFlowStep;


    /**
     * Deferred work. configureCsmTime runs it once the RTC is configured, and the engine methods
     * and unnamedActionSix wrap their callback calls in it, running it at once on the thread that
     * delivered the BLE result.
     */
    public abstract static class Task2 {
        public abstract void execute2();
    }

    /**
     * Opens a backend session. On success onAuthenticated is called directly on the thread that
     * delivers the API result, without posting. On failure dispatchApiFailure may reset the SDK
     * and then posts onApiError to the main thread.
     */
    void openInternalSession(final OtaSessionRequest request, final AuthenticateCallback callback) {
        SdkSessionRequest sessionRequest = new SdkSessionRequest(request);
        // Sends the language code of the default locale, for example "fr" on a device set to
        // French.
        sessionRequest.setLocale(Locale.getDefault().getLanguage());
        // The device token is stored before the request goes out, so it stays stored even if the
        // session call fails.
        getSecurityManager().setDeviceToken(request.getDeviceToken());
        mApi.openSession(sessionRequest, new ResultCallback() {
            @Override
            public void success(Object result) {
                if (callback != null) {
                    callback.onAuthenticated();
                }
            }

            @Override
            public void failure(HttpStatus status, ApiCode message) {
                dispatchApiFailure(callback, status, message);
            }
        });
        sFlowState = (sFlowStep + 13) % 128;
    }

    /**
     * Clears the session through getAccessDeviceToken(true), which runs resetSdkValues before
     * reading the token; the token it returns is discarded.
     */
    protected void closeSession() {
        sFlowStep = (sFlowState + 0x79) % 128;
        getAccessDeviceToken(true);
    }

    protected String getAccessDeviceToken() {
        sFlowStep = (sFlowState + 0x27) % 128;
        String accessDeviceToken = getAccessDeviceToken(false);
        sFlowState = (sFlowStep + 0x79) % 128;
        return accessDeviceToken;
    }

    /**
     * With sdk true the subclass's resetSdkValues runs first, so the returned token is whatever
     * the security manager still holds after that reset.
     */
    protected String getAccessDeviceToken(boolean sdk) {
        sFlowStep = (sFlowState + 0x13) % 128;
        if (sFlowStep % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        if (sdk) {
            resetSdkValues();
            sFlowStep = (sFlowState + 0x59) % 128;
        }
        String deviceToken = getSecurityManager().getDeviceToken();
        sFlowState = (sFlowStep + 0x59) % 128;
        if (sFlowState % 2 != 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return deviceToken;
    }

    /**
     * Synchronous history lookup that queries the database on the calling thread. Only an
     * unauthenticated SDK or a null otaKey throws. A null otaId, an unknown key, a key without
     * vehicle or a vehicle with no rows are each logged and give an empty list, so DataConverter
     * always receives a list.
     */
    protected List<OtaVehicleData> getVehicleDataHistory(final OtaKey otaKey) {
        sFlowState = (sFlowStep + 0x35) % 128;
        boolean authenticated = getSecurityManager().isAuthenticated();
        if (sFlowState % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (!authenticated) {
            throw new CoreException("The SDK is not authenticated.");
        }

        if (otaKey == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }

        List<VehicleSynthesis> dbVehicleSynthesisHistory = new ArrayList<>();

        // The lookup uses the backend id only; extId is not consulted on this path.
        if (otaKey.getOtaId() != null) {
            Key dbKey = KeyStore.findByOtaId(otaKey.getOtaId().longValue());
            if (dbKey == null) {
                OtaLogger.log(Log.ERROR, "VehicleSynthesisService", "No key found with given parameter, abort command");
                dbVehicleSynthesisHistory = new ArrayList<>();
                sFlowState = (sFlowStep + 0x45) % 128;
            } else {
                if (dbKey.getVehicle() != null) {
                    // Rows for the key's vehicle, newest first by _id, so the first element is the
                    // most recently saved synthesis.
                    dbVehicleSynthesisHistory = new Select().from(VehicleSynthesis.class).where("Vehicle = ?", dbKey.getVehicle().getId().longValue()).orderBy("_id DESC").execute();
                    if (dbVehicleSynthesisHistory != null) {
                        sFlowStep = (sFlowState + 0x5b) % 128;
                        if (sFlowStep % 2 == 0) {
                            dbVehicleSynthesisHistory.size();
                            throw new NullPointerException();
                        }
                    }
                    // A null or empty query result is replaced by a new empty list before
                    // conversion.
                    if (dbVehicleSynthesisHistory == null || dbVehicleSynthesisHistory.size() == 0) {
                        OtaLogger.log(Log.WARN, "VehicleSynthesisService", "No vehicle data history found");
                        dbVehicleSynthesisHistory = new ArrayList<>();
                        sFlowState = (sFlowStep + 0x73) % 128;
                    } else {
                        sFlowStep = (sFlowState + 0x65) % 128;
                    }
                } else {
                    OtaLogger.log(Log.ERROR, "VehicleSynthesisService", "Vehicle is null in Key object");
                    dbVehicleSynthesisHistory = new ArrayList<>();
                    sFlowState = (sFlowStep + 19) % 128;
                }
            }
        } else {
            OtaLogger.log(Log.ERROR, "VehicleSynthesisService", "otaId is null in given object, abort command");
            dbVehicleSynthesisHistory = new ArrayList<>();
            sFlowState = (sFlowStep + 0x21) % 128;
        }

        List<OtaVehicleData> result = DataConverter.convert(dbVehicleSynthesisHistory);
        sFlowStep = (sFlowState + 0x3b) % 128;
        return result;
    }

    /**
     * Unlike getVehicleDataHistory, a null otaId throws here instead of yielding an empty result.
     * An unknown key, a key without vehicle, or a vehicle without last synthesis is only logged,
     * and DataConverter.convert then receives null.
     */
    protected OtaLastVehicleData getLastVehicleData(final OtaKey otaKey) {
        sFlowStep = (sFlowState + 0x3f) % 128;

        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        if (otaKey == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }

        if (otaKey.getOtaId() == null) {
            throw new IllegalArgumentException("otaId is null in given object, abort command");
        }

        Key dbKey = KeyStore.findByOtaId(otaKey.getOtaId().longValue());

        LastVehicleSynthesis dbLastVehicleSynthesis = null;

        if (dbKey == null) {
            sFlowStep = (sFlowState + 0x69) % 128;
            OtaLogger.log(Log.ERROR, "LastVehicleSynthesisService", "No key found with given parameter, abort command");
            sFlowState = (sFlowStep + 0x21) % 128;
        } else {
            Vehicle dbVehicle = dbKey.getVehicle();
            if (dbVehicle != null) {
                sFlowStep = (sFlowState + 0x5b) % 128;
                if (sFlowStep % 2 == 0) {
                    dbKey.getVehicle().getLastSynthesis();
                    throw new NullPointerException();
                }
            }

            if (dbVehicle != null && dbKey.getVehicle().getLastSynthesis() != null) {
                dbLastVehicleSynthesis = dbKey.getVehicle().getLastSynthesis();
                sFlowState = (sFlowStep + 0x77) % 128;
            } else {
                OtaLogger.log(Log.WARN, "LastVehicleSynthesisService", "Last vehicle data not available");
                sFlowStep = (sFlowState + 0x45) % 128;
            }

        }
        // dbLastVehicleSynthesis is still null on every logged path above, so for those cases the
        // caller gets whatever the converter returns for null.
        OtaLastVehicleData data = DataConverter.convert(dbLastVehicleSynthesis);
        sFlowState = (sFlowStep + 0x2f) % 128;
        return data;
    }

    /**
     * The auth check runs on the caller's thread, so CoreException reaches the caller directly.
     * The query and callback.success run later on the database executor thread, not on the main
     * thread. The inner synchronous call checks auth again, and if it throws there the callback is
     * never invoked.
     */
    protected void getVehicleDataHistory(final OtaKey otaKey, final DataLoader<List<OtaVehicleData>> callback) {
        sFlowStep = (sFlowState + 0x1f) % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<OtaVehicleData> result = getVehicleDataHistory(otaKey);
                callback.success(result);
            }
        });
        sFlowState = (sFlowStep + 0x7b) % 128;
    }

    /**
     * Get the SecurityManager instance, creating it on first use.
     */
    OtaSecurityManager getSecurityManager() {
        sFlowStep = (sFlowState + 0x5d) % 128;
        if (mOtaSecurityManager == null) {
            mOtaSecurityManager = new OtaSecurityManager();
            sFlowState = (sFlowStep + 0x79) % 128;
        }
        OtaSecurityManager securityManager = mOtaSecurityManager;
        sFlowStep = (sFlowState + 0x5d) % 128;
        return securityManager;
    }

    /**
     * Check if Device support Bluetooth LE
     * @return true if device support Bluetooth LE and false otherwise
     */
    public boolean isDeviceSupportBle() {
        sFlowStep = (sFlowState + 87) % 128;
        sFlowState = (sFlowStep + 3) % 128;
        if (sFlowState % 2 != 0) {
            getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            throw new NullPointerException();
        }
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            sFlowState = (sFlowStep + 0x13) % 128;
            sFlowStep = (sFlowState + 0x11) % 128;
            return true;
        }
        sFlowStep = (sFlowState + 85) % 128;
        return false;
    }

    /**
     * Check if Device support NFC
     * @return true if device support NFC and false otherwise
     */
    public boolean isDeviceSupportNfc() {
        sFlowState = (sFlowStep + 0x15) % 128;
        final NfcManager manager = (NfcManager) this.getSystemService(Context.NFC_SERVICE);
        if (manager.getDefaultAdapter() != null) {
            sFlowState = (sFlowStep + 0x55) % 128;
            sFlowState = (sFlowStep + 7) % 128;
            if (sFlowState % 2 != 0) {
                throw new NullPointerException();
            }
            return true;
        }
        sFlowStep = (sFlowState + 79) % 128;
        if (sFlowStep % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return false;
    }



    // Counters updated throughout the class.
    static int branchCounter;
    static int branchState;

    /**
     * Passes the last event and vehicle data read over NFC to the callback,
     * or reports an NFC error to it.
     *
     * @param callback receives the last NFC data or the error
     */
    protected void getLastNfcData(LastNfcDataCallback callback) {
        // The callback gets data only when a stored synthesis exists and the event list is
        // non-empty. Otherwise it gets NO_OPERATION, or FEATURE_NOT_AVAILABLE when the device has
        // no NFC hardware. Both outcomes are delivered on the calling thread, and a null callback
        // simply drops them.
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        NfcException error;
        try {
            if(!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }

            Synthesis vehicleData = getLastNfcVehicleData();
            // Wraps only the raw synthesis bytes, so DataConverter.toOtaVehicleData can decode
            // them as it would a stored row.
            VehicleSynthesis synthesis = new VehicleSynthesis();
            if (vehicleData != null) {
                synthesis.setSynthesis(vehicleData.getRawSynthesis());
            } else {
                synthesis = null;
            }
            List<EventValue> eventValues = getLastNfcEvents();
            if (synthesis != null && eventValues != null && !eventValues.isEmpty()) {
                if (callback != null) {
                    // Only the first element of the event list is reported; any later events are
                    // ignored.
                    OtaEvent otaEvent = EventConverter.toOtaEvent(eventValues.get(0).getEventByte());
                    OtaVehicleData otaVehicleData = DataConverter.toOtaVehicleData(synthesis);
                    callback.onNfcLastData(otaEvent, otaVehicleData);
                }
            } else {
                throw new NfcException("No NFC operation occurred", NfcError.NO_OPERATION);
            }

            // Returning here skips the error delivery below, which only the catch path reaches.
            return;
        } catch (NfcException e) {
            error = e;
        }
        if (callback != null)
            callback.onNfcError(error.getError());
    }

    /**
     * Registers a callback for NFC events under the given id.
     *
     * @param nfcEventCallback callback to register
     *
     * @return true if the callback was registered otherwise false
     */
    protected boolean registerNfcEvent(int id, NfcEventCallback nfcEventCallback) {
        // Returns false when the device lacks NFC hardware or the callback is null. An id already
        // in use is overwritten after a warning, so the earlier callback stops receiving events.
        try {
            if (!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }
        } catch (NfcException e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "Cannot register NFC listener because: " + e.getMessage());
            return false;
        }
        if (nfcEventCallback == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "NfcEventCallback can not be null");
            return false;
        }
        if (mNfcEventCallback.get(id) != null) {
            OtaLogger.log(Log.WARN, "CalleBexService", "register NFC Event on an existing one");
        }

        OtaLogger.log(Log.DEBUG, "CalleBexService", "register NFC listener with id " + id);
        mNfcEventCallback.put(id, nfcEventCallback);
        return true;
    }

    /**
     * Removes the NFC callback registered under the given id.
     *
     * @param id id of the registered callback
     *
     * @return true if the unregister was successful otherwise false
     */
    protected boolean unregisterNfcEvent(int id) {
        // Returns false for an id that was never registered or was already removed, so true means
        // a callback was actually dropped.
        if (mNfcEventCallback.get(id) == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "No NFC listener registered with the id " + id);
            return false;
        }

        OtaLogger.log(Log.DEBUG, "CalleBexService", "Unregister NFC listener with id " + id);
        boolean removed = mNfcEventCallback.remove(id) != null;
        return removed;
    }

    /**
     * Debugging purposes only
     */
    protected void debugSetAccessDevice(String deviceAccessID, String phoneNumber) {
        // Outside debug mode it only logs an error, so release builds cannot override the access
        // device this way.
        if (!OtaLogger.isInDebugMode()) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "Not available in release mode, use" +
                    " CalleBexApplication#setDebugMode(boolean) to change this for debugging purposes");
            return;
        }
        OtaLogger.log(Log.WARN, "CalleBexService", "Only available for debugging purposes, do not forget to remove when releasing");
        getSecurityManager().setAccessDevice(deviceAccessID, phoneNumber);
    }

    /**
     * Loads all the keys available on the device into the given loader.
     */
    protected void getLocalKeys(DataLoader<List<OtaKey>> callback) {
        // KeysLoadTask runs on the database executor and calls the synchronous overload. The
        // loader's success therefore runs on that thread, after any database work queued before
        // it.
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        databaseExecutor.execute(new KeysLoadTask(this, callback));
    }

    /**
     * @return all the keys available on the device.
     */
    protected List<OtaKey> getLocalKeys() {
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        // No filter is applied: every stored Key row is returned, whatever its state.
        List<Key> keys = new Select().from(Key.class).execute();
        return DataConverter.toCalleBex(keys);
    }

    /**
     * The one status check here that answers false instead of throwing CoreException.
     */
    protected boolean isAuthenticated() {
        return getSecurityManager().isAuthenticated();
    }

    /**
     * Each read builds its own NfcHelper on the application context, so getLastNfcData uses two
     * helpers for a single call.
     */
    private List<EventValue> getLastNfcEvents() {
        NfcHelper nfcHelper = new NfcHelper(getApplicationContext());
        return nfcHelper.getEvents();
    }

    private Synthesis getLastNfcVehicleData() {
        NfcHelper nfcHelper = new NfcHelper(getApplicationContext());
        return nfcHelper.getVehicleData();
    }

    /**
     * mUsedKey is loaded from KeyStore only while it is null. Once it is cached, later changes in
     * the store are not seen until setUsedKey or killBluetooth replaces it.
     */
    protected OtaKey getUsedKey() {
        if (mUsedKey == null)
            mUsedKey = KeyStore.getUsedKey();
        return DataConverter.toOtaKey(mUsedKey);
    }

    /**
     * The place that changes the used key and keeps nfcReceiver on the same key; getBleManager and
     * killBluetooth both go through it.
     */
    final void setUsedKey(Key usedKey) {
        mUsedKey = usedKey;
        if (nfcReceiver != null) {
            nfcReceiver.setKey(usedKey);
        }
    }


    /**
     * Requests an CalleBex key to the API.
     *
     * @param otaKeyRequest The OtaKeyRequest describing the key to create.
     * @param callback      The Callback notified of the result.
     * @throws CoreException when the SDK is not authenticated.
     */
    protected void createKey(OtaKeyRequest otaKeyRequest, final CreateKeyCallback callback) {
        int i = stateValue;
        int i1 = ((i | 0x68) << 1) - (i ^ 0x68);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaKeyRequest != null ? 1 : 0) == 1) {
            int i4 = flowIndex;
            int i5 = ((i4 | 0x37) << 1) - (i4 ^ 0x37);
            stateValue = i5 % 128;
            int i6 = i5 % 2;
            if (otaKeyRequest.isValid()) {
                // The result arrives asynchronously through CalleBexService2$40, and this method
                // returns before the API answers.
                mApi.createKey(new SdkKeyRequest(otaKeyRequest), new CalleBexService2$40(this, callback));
                int i7 = flowIndex;
                int i8 = ((i7 ^ 0x63 | i7 & 0x63) << 1) - ~-(~i7 & 0x63 | i7 & ~0x63) - 1;
                stateValue = i8 % 128;
                if ((i8 % 2 == 0 ? 93 : 27) != 27) {
                    throw null;
                }
                return;
            }
        }
        // Reached for a null request or for one that failed isValid; the message says which.
        String message;
        if (otaKeyRequest == null) {
            int i4 = flowIndex;
            int i5 = i4 & 7;
            int i6 = i5 + (i4 ^ 7 | i5);
            stateValue = i6 % 128;
            int i7 = i6 % 2;
            message = "OtaKeyRequest object cannot be null";
        } else {
            int i4 = flowIndex + 116 - 0 - 1;
            stateValue = i4 % 128;
            int i5 = i4 % 2;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Resets the SDK values when access is denied or the API key is invalid, then posts
     * the error to the callback on the main thread.
     */
    final void dispatchApiFailure(final ApiErrorCallback callback, final HttpStatus httpStatus, final ApiCode apiCode) {
        int i = stateValue;
        int i1 = ((i | 0x16) << 1) - (i ^ 0x16);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        // Leaving this block early skips the reset. ACCESS_DENIED fails the first test and falls
        // through to resetSdkValues. ERROR_INVALID_AUTH_API_KEY passes the first test and matches
        // the second, so it also falls through. Any other code passes the first test, fails the
        // second and breaks out.
        resetCheck:
        {
            if ((apiCode != ApiCode.ACCESS_DENIED ? 1 : 0) == 1) {
                int i4 = stateValue;
                int i5 = i4 & 0x4b;
                int i6 = (i4 | 0x4b) & ~i5;
                int i7 = i5 << 1;
                int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                flowIndex = i8 % 128;
                if ((i8 % 2 != 0 ? 0 : 1) != 1) {
                    ApiCode invalidKeyCode = ApiCode.ERROR_INVALID_AUTH_API_KEY;
                    int i9 = 11 / 0;
                    if ((apiCode == invalidKeyCode ? 80 : 11) != 80) {
                        break resetCheck;
                    }
                } else if ((apiCode == ApiCode.ERROR_INVALID_AUTH_API_KEY ? 14 : 63) == 63) {
                    break resetCheck;
                }
            }
            resetSdkValues();
            int i4 = flowIndex + 59;
            stateValue = i4 % 128;
            int i5 = i4 % 2;
        }
        if (callback != null) {
            // Posting moves the callback onto the UI thread, whatever thread the failure arrived
            // on.
            mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onApiError(httpStatus, apiCode);
                }
            });
            int i4 = flowIndex;
            int i5 = i4 & 0x55;
            int i6 = -(-(i4 ^ 0x55 | i5));
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            stateValue = i7 % 128;
            int i8 = i7 % 2;
        }
        int i4 = flowIndex;
        int i5 = (i4 ^ 0x39) + ((i4 & 0x39) << 1);
        stateValue = i5 % 128;
        if ((i5 % 2 == 0 ? 28 : 32) == 28) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
    }

    /**
     * Generate Tokens for the current user and vehicle
     *
     * @param otaKeyRequest
     * @param callback
     */
    protected void generateVirtualKeys(OtaKeyRequest otaKeyRequest, final GenerateTokensCallback callback) {
        int i = flowIndex;
        int i1 = ((i ^ 0x29 | i & 0x29) << 1) - (~i & 0x29 | i & ~0x29);
        stateValue = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : 1) == 0) {
            getSecurityManager().isAuthenticated();
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaKeyRequest != null ? 54 : 61) != 61) {
            int i2 = stateValue;
            int i3 = i2 & ~0x27 | ~i2 & 0x27;
            int i4 = -(-((i2 & 0x27) << 1));
            int i5 = (i3 & i4) + (i4 | i3);
            flowIndex = i5 % 128;
            int i6 = i5 % 2;
            if (otaKeyRequest.isValid()) {
                // Tokens are requested asynchronously, and the outcome reaches callback through
                // CalleBexService2$36.
                mApi.generateTokens(new SdkKeyRequest(otaKeyRequest), new CalleBexService2$36(this, callback));
                int i7 = flowIndex;
                int i8 = (i7 & ~0x77 | ~i7 & 0x77) - ~((i7 & 0x77) << 1) - 1;
                stateValue = i8 % 128;
                if ((i8 % 2 == 0 ? 0 : 1) != 1) {
                    int i9 = 53 / 0;
                }
                return;
            }
        }
        String message;
        if (otaKeyRequest == null) {
            int i2 = stateValue + 54;
            int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            message = "OtaKeyRequest object cannot be null";
        } else {
            int i2 = stateValue + 71;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Checks auth and rejects a null or invalid request with IllegalArgumentException. Otherwise
     * it sends the enable request, and the listener converts the returned key and posts it to the
     * main thread.
     */
    protected void enableKey(OtaKeyRequest otaKeyRequest, final EnableKeyCallback callback) {
        int i = stateValue;
        int i1 = (i & 0x2f) + (i | 0x2f);
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaKeyRequest != null ? 4 : 73) != 73) {
            int i3 = flowIndex;
            int i4 = (i3 ^ 0x41 | i3 & 0x41) << 1;
            int i5 = -(~i3 & 0x41 | i3 & ~0x41);
            int i6 = (i4 & i5) + (i5 | i4);
            stateValue = i6 % 128;
            int i7 = i6 % 2;
            if (otaKeyRequest.isValid()) {
                // Enabling is asynchronous; CalleBexService2$39 reports to callback later.
                mApi.enableKey(new SdkKeyRequest(otaKeyRequest), new CalleBexService2$39(this, callback));
                int i8 = stateValue;
                int i9 = i8 & 0x75;
                int i10 = i8 ^ 0x75 | i9;
                int i11 = (i9 & i10) + (i10 | i9);
                flowIndex = i11 % 128;
                int i12 = i11 % 2;
                return;
            }
        }
        String message;
        if (otaKeyRequest == null) {
            int i3 = flowIndex;
            int i4 = (i3 | 0x77) << 1;
            int i5 = -(~i3 & 0x77 | i3 & ~0x77);
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateValue = i6 % 128;
            int i7 = i6 % 2;
            message = "OtaKeyRequest object cannot be null";
        } else {
            int i3 = flowIndex;
            int i4 = ((i3 | 0x26) << 1) - (i3 ^ 0x26);
            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
            stateValue = i5 % 128;
            int i6 = i5 % 2;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Same contract as enableKey: auth first, IllegalArgumentException for a null or invalid
     * request, otherwise the update is sent and the converted key is posted to the main thread.
     */
    protected void updateKey(OtaKeyRequest otaKeyRequest, final UpdateKeyCallback callback) {
        int i = flowIndex;
        int i1 = i & 5;
        int i2 = -(-(i | 5));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateValue = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        if ((i4 == 0 ? 1 : 0) == 1) {
            getSecurityManager().isAuthenticated();
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaKeyRequest != null ? 91 : 66) != 66) {
            int i6 = flowIndex;
            int i7 = i6 & 0x47;
            int i8 = i6 | 0x47;
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            stateValue = i9 % 128;
            if ((i9 % 2 == 0 ? 1 : i5) != 0) {
                otaKeyRequest.isValid();
                throw null;
            }
            if (otaKeyRequest.isValid()) {
                // The update result reaches callback through CalleBexService2$5 after this method
                // has returned.
                mApi.updateKey(new SdkKeyRequest(otaKeyRequest), new CalleBexService2$5(this, callback));
                int i10 = flowIndex;
                int i11 = i10 & ~0x53 | ~i10 & 0x53;
                int i12 = (i10 & 0x53) << 1;
                int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                stateValue = i13 % 128;
                int i14 = i13 % 2;
                return;
            }
        }
        String message;
        if (otaKeyRequest != null) {
            int i6 = flowIndex;
            int i7 = (i6 | 0x27) << 1;
            int i8 = -(~i6 & 0x27 | i6 & ~0x27);
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            stateValue = i9 % 128;
            int i10 = i9 % 2;
            message = "OtaKeyRequest has missing mandatory fields";
        } else {
            int i6 = flowIndex;
            int i7 = i6 & 0x5d;
            int i8 = i6 | 0x5d;
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            stateValue = i9 % 128;
            int i10 = i9 % 2;
            message = "OtaKeyRequest object cannot be null";
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Validates the request and ends the key on the database executor.
     */
    protected void endKey(OtaKeyRequest otaKeyRequest, final EndKeyCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        synchronized (locker) {
            if (otaKeyRequest == null || !otaKeyRequest.isValid()) {
                throw new IllegalArgumentException(otaKeyRequest == null ? "OtaKeyRequest object cannot be null"
                        : "OtaKeyRequest has missing mandatory fields");
            }
            databaseExecutor.execute(new CalleBexService2$3(this, otaKeyRequest, callback));
        }
    }

    /**
     * Retrieves the requested key from the back-end.
     */
    protected void getKey(OtaKeyRequest otaKeyRequest, final GetKeyCallback callback) {
        int i = stateValue;
        int i1 = i & 0x5b;
        int i2 = i | 0x5b;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaKeyRequest != null ? 0 : 1) != 1) {
            int i5 = flowIndex + 41;
            stateValue = i5 % 128;
            int i6 = i5 % 2;
            if (otaKeyRequest.isValid()) {
                // The key arrives asynchronously through CalleBexService2$4.
                mApi.getKey(new SdkKeyRequest(otaKeyRequest), new CalleBexService2$4(this, callback));
                int i7 = stateValue;
                int i8 = (i7 ^ 0x4e) + ((i7 & 0x4e) << 1) - 0 - 1;
                flowIndex = i8 % 128;
                int i9 = i8 % 2;
                return;
            }
        }
        String message;
        if (otaKeyRequest == null) {
            int i5 = flowIndex + 41;
            stateValue = i5 % 128;
            int i6 = i5 % 2;
            message = "OtaKeyRequest object cannot be null";
        } else {
            int i5 = stateValue;
            int i6 = i5 & 0x1f;
            int i7 = (i5 | 0x1f) & ~i6;
            int i8 = -(-(i6 << 1));
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            flowIndex = i9 % 128;
            int i10 = i9 % 2;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Shuts down the BLE manager, if any, and releases the used key.
     */
    final void killBluetooth() {
        int i = flowIndex + 58;
        int i1 = ~i + ((i & ~0) << 1);
        int i2 = i1 % 128;
        stateValue = i2;
        if ((i1 % 2 == 0 ? 16 : 35) != 35) {
            throw null;
        }
        if ((mUsedKey != null ? 0 : 1) == 0) {
            if ((mBleManager != null ? 1 : 0) == 1) {
                i2 += 8;
                int i3 = i2 - 1;
                flowIndex = i3 % 128;
                int i4 = i3 % 2;
                OtaLogger.log(5, "CalleBexService", "killing bluetooth !");
                mBleManager.setListener(null);
                mBleManager.close();
                mBleManager = null;
                stopKeepServiceAlive();
                int i5 = flowIndex;
                int i6 = ((i5 | 0x56) << 1) - (i5 ^ 0x56) - 1;
                stateValue = i6 % 128;
                int i7 = i6 % 2;
            }
            setUsedKey(null);
            int i3 = stateValue;
            int i4 = i3 & ~0x49 | ~i3 & 0x49;
            int i5 = -(-((i3 & 0x49) << 1));
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            flowIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        int i3 = flowIndex + 92 - 0 - 1;
        stateValue = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Retrieves all the keys from the back-end.
     */
    protected void getKeys(final GetKeysCallback callback) {
        int i = stateValue;
        int i1 = i & 0x2b;
        int i2 = i1 - ~-(-(i ^ 0x2b | i1)) - 1;
        flowIndex = i2 % 128;
        authCheck:
        {
            if ((i2 % 2 == 0 ? 0 : 1) != 0) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int i3 = 38 / 0;
                if (!authenticated) {
                    break authCheck;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break authCheck;
            }
            // The keys arrive asynchronously through CalleBexService2$1.
            mApi.getKeys(new CalleBexService2$1(this, callback));
            int i3 = stateValue;
            int i4 = i3 & 0xb;
            int i5 = i4 + (i3 ^ 0xb | i4);
            flowIndex = i5 % 128;
            if ((i5 % 2 != 0 ? 75 : 36) == 75) {
                throw null;
            }
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Returns the latest stored vehicle synthesis of the vehicle of the used key.
     */
    protected OtaVehicleData getLastVehicleData() {
        int i = flowIndex;
        int i1 = 1;
        int i2 = ((i | 0x4b) << 1) - (i ^ 0x4b);
        stateValue = i2 % 128;
        if ((i2 % 2 == 0 ? 69 : 59) == 69) {
            getSecurityManager().isAuthenticated();
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        Key mUsedKey = this.mUsedKey;
        int i3 = 0;
        if ((mUsedKey == null ? 2 : 28) != 28) {
            int i4 = flowIndex + 76;
            int i5 = ~i4 + ((i4 & ~0) << 1);
            stateValue = i5 % 128;
            int i6 = i5 % 2;
            OtaLogger.log(6, "CalleBexService", "No used key for now...");
            int i7 = flowIndex + 95 - 1 - 1;
            stateValue = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : i1) == 0) {
                throw null;
            }
            return null;
        }
        VehicleSynthesis vehicleSynthesis;
        if ((mUsedKey.getVehicle() == null ? 1 : 0) != 1) {
            Object[] objArr = new Object[1];
            long vehicleId = mUsedKey.getVehicle().getId().longValue();
            From from = new Select().from(VehicleSynthesis.class);
            objArr[0] = vehicleId;
            // executeSingle with _id DESC yields the most recently saved row, or null when the
            // vehicle has none.
            vehicleSynthesis = (VehicleSynthesis) from.where("Vehicle = ?", objArr).orderBy("_id DESC").executeSingle();
            int i4 = flowIndex;
            int i5 = (i4 ^ 0x5d) - ~-(-((i4 & 0x5d) << 1)) - 1;
            stateValue = i5 % 128;
            int i6 = i5 % 2;
        } else {
            int i4 = stateValue + 118 - 1;
            flowIndex = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) != 0) {
                OtaLogger.log(53, "VehicleSynthesisService", "Vehicle is null in Key object");
            } else {
                OtaLogger.log(6, "VehicleSynthesisService", "Vehicle is null in Key object");
            }
            int i5 = stateValue + 6;
            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
            flowIndex = i6 % 128;
            int i7 = i6 % 2;
            vehicleSynthesis = null;
        }
        OtaVehicleData data = DataConverter.toOtaVehicleData(vehicleSynthesis);
        int i4 = flowIndex;
        int i5 = i4 & 0x11;
        int i6 = ((i4 ^ 0x11 | i5) << 1) - ((i4 | 0x11) & ~i5);
        stateValue = i6 % 128;
        if ((i6 % 2 != 0 ? 1 : i3) != 1) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return data;
    }

    /**
     * Synchronizes the vehicle data on the database executor.
     */
    protected synchronized void syncVehicleData(final SyncVehicleDataCallback callback) {
        int i = stateValue + 54 - 1;
        flowIndex = i % 128;
        int i1 = i % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        databaseExecutor.execute(new CalleBexService2$9(this, callback));
        int i2 = flowIndex;
        int i3 = (i2 ^ 0x39) - ~-(-((i2 & 0x39) << 1)) - 1;
        stateValue = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    /**
     * Retrieves a page of vehicles from the back-end.
     */
    protected void getVehicles(final OtaVehicleRequest otaVehicleRequest, final GetVehiclesCallback callback) {
        int i = flowIndex;
        int i1 = i & ~9 | ~i & 9;
        int i2 = (i & 9) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        stateValue = i3 % 128;
        int i4 = i3 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((otaVehicleRequest != null ? 46 : 11) == 46) {
            int i5 = flowIndex;
            int i6 = ((i5 ^ 0x39 | i5 & 0x39) << 1) - (~i5 & 0x39 | i5 & ~0x39);
            stateValue = i6 % 128;
            int i7 = i6 % 2;
            if (otaVehicleRequest.isValid()) {
                SdkVehicleRequest vRequest = new SdkVehicleRequest();
                vRequest.setPage(otaVehicleRequest.getPage());
                vRequest.setSize(otaVehicleRequest.getSize());
                mApi.getVehicles(vRequest, new CalleBexService2$6(this, callback));
                int i8 = flowIndex;
                int i9 = i8 & ~0x21 | ~i8 & 0x21;
                int i10 = (i8 & 0x21) << 1;
                int i11 = (i9 & i10) + (i10 | i9);
                stateValue = i11 % 128;
                int i12 = i11 % 2;
                return;
            }
        }
        String message;
        if (otaVehicleRequest == null) {
            int i5 = stateValue;
            int i6 = (i5 & 0x21) - ~(i5 | 0x21) - 1;
            flowIndex = i6 % 128;
            int i7 = i6 % 2;
            message = "OtaVehicleRequest object cannot be null";
        } else {
            int i5 = stateValue + 78;
            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
            flowIndex = i6 % 128;
            int i7 = i6 % 2;
            message = "OtaVehicleRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }



    static int controlCounter;
    static int controlState;


    // ---------------------------------------- BLE methods ----------------------------------------
    /**
     * This method allows the user to register {@link BleListener} of BLE event during the
     * connection
     *
     * @param id       Unique identifier of your listener
     * @param listener Callbacks to be run when event occurs (cannot be null)
     * @return Return true when there is no problem during the registration or false if it was not
     * able to register
     */
    protected boolean registerBleEvents(final int id, final BleListener listener) {

        boolean status = true;
        try {
            if (!this.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_BLUETOOTH_LE)) {
                throw new BleException(BleError.BLE_NOT_AVAILABLE,
                                       "Bluetooth Low energy is not available");
            }
            if (listener != null) {
                if (mBleEventCallback.get(id) != null) {
                    OtaLogger.log(5, "CalleBexService", "register BLE Event on an existing one");
                }
                OtaLogger.log(3, "CalleBexService", "register BLE listener with id " + id);
                mBleEventCallback.put(id, listener);
            } else {
                OtaLogger.log(6, "CalleBexService", "BleListener can not be null");
                status = false;
            }

        } catch (BleException e) {
            OtaLogger.log(6, "CalleBexService",
                          "Cannot register BLE listener because: " + e.getMessage());
            status = false;
        }

        return status;
    }

    /**
     * This Method Allow to unregister the {@link BleListener}
     *
     * @param id Identifier of your {@link BleListener}
     * @return A boolean which is true if there is no problem during the Un-registration of
     * {@link BleListener}
     */
    protected boolean unregisterBleEvent(final int id) {
        if (mBleEventCallback.get(id) != null) {
            OtaLogger.log(3, "CalleBexService", "unregister BLE listener with id " + id);
            if (mBleEventCallback.remove(id) == null) {
                return false;
            }
            return true;
        } else {
            OtaLogger.log(6, "CalleBexService", "no BLE listener registered with the id " + id);
            return false;
        }
    }

    /**
     * Disconnect the mobile device from a vehicle in BLE.
     *
     * @param disconnectCallback will run the callback sent when disconnected
     */
    protected void disconnect(final BleDisconnectionCallback disconnectCallback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (getBleManager() != null) {
            // reset the isTimeSet flag
            isTimeSet = false;
            // disconnect
            getBleManager().disconnect(new DisconnectCallback() {
                @Override
                public final void onDisconnected() {
                    // The foreground notification is removed before the caller hears of the
                    // disconnect.
                    log("disconnect", null, LogSource.EXTERNAL, "onDisconnected", null, true);
                    // remove connection notification
                    stopKeepServiceAlive();
                    if (disconnectCallback != null) {
                        disconnectCallback.onDisconnected();
                    }
                }

                @Override
                public final void onError(BleError bleError) {
                    log("disconnect", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);
                    if (disconnectCallback != null) {
                        disconnectCallback.onBleError(bleError);
                    }
                }
            });
        } else {
            if (disconnectCallback != null) {
                disconnectCallback.onBleError(BleError.TOKENS_EMPTY);
            }
        }
    }

    /**
     * Scan for BLE vehicles.
     *
     * @param scanCallback will run the callback sent when there is a BLE Vehicle found
     */
    protected void scan(final BleScanCallback scanCallback) {
        scan(2, scanCallback);
    }

    /**
     * Scan for BLE vehicles.
     *
     * @param deviceType   Device Type (not used by the scan)
     * @param scanCallback will run the callback sent when there is a BLE Vehicle found
     */
    protected void scan(final int deviceType, final BleScanCallback scanCallback) {
        // throw an exception if the SDK is not authenticated
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // A null manager means no virtual key could give a device address, which is reported as
        // TOKENS_EMPTY. Found devices and errors are forwarded without posting to the main thread.
        if (getBleManager() == null) {
            if (scanCallback != null) {
                scanCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        getBleManager().startScan(new ScanCallback() {
            @Override
            public final void onDeviceFound() {
                if (scanCallback != null) {
                    scanCallback.onDeviceFound();
                }
            }

            @Override
            public final void onBleError(BleError bleError) {
                if (scanCallback != null) {
                    scanCallback.onBleError(bleError);
                }
            }
        });
    }

    /**
     * Stop the scanning
     */
    protected void stopScanning() {
        // throw an exception if the SDK is not authenticated
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // There is nothing to stop when no manager could be built.
        if (getBleManager() != null) {
            getBleManager().stopScan();
        }
    }

    /**
     * Shortcut that always shows the foreground notification while connected.
     */
    protected void connect(final BleConnectionCallback bleConnectionCallback) {
        connect(true, bleConnectionCallback);
    }

    /**
     * Connect the mobile device to the previously set vehicle in BLE.
     *
     * @param sdkEventsNotification The boolean to show or not the Notification on the phone during the
     *                              connection.
     * @param connectCallback       Callbacks run when connected or when a BLE error occurs.
     */
    protected void connect(final boolean sdkEventsNotification,
                           final BleConnectionCallback connectCallback) {

        // throw an exception if the SDK is not authenticated
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // The same ConnectionListener handles the link events and, once registered on the manager,
        // the version read that follows.
        if (getBleManager() != null) {
            getBleManager().connect(new ConnectionListener(sdkEventsNotification, connectCallback));
        } else {
            if (connectCallback != null) {
                connectCallback.onBleError(BleError.TOKENS_EMPTY);
            }
        }
    }

    /**
     * Bridges the two stages of connecting. onConnected registers the listener as the manager's
     * connect callback, and the caller's onConnected fires only from onVersionsRead or onError of
     * that second stage. A connection failure goes straight to the caller's onBleError.
     */
    private final class ConnectionListener implements ConnectionEvents, ConnectCallback {
        private boolean showNotification;
        private BleConnectionCallback callback;

        ConnectionListener(boolean showNotif, BleConnectionCallback connectCallback) {
            this.showNotification = showNotif;
            this.callback = connectCallback;
        }

        @Override
        public final void onConnected(int rssi) {
            // Versions from any previous connection are cleared before the new ones are read.
            csmVersion = null;
            bleVersion = null;
            log("connect", "showNotification::" + showNotification, LogSource.EXTERNAL,
                    "onConnected", "RSSI:" + String.valueOf(rssi), true);
            // add connection notification
            if (showNotification) {
                startKeepServiceAlive();
            }

            // register this listener as connect callback on the BleManager
            CalleBexService2.this.getBleManager().addConnectCallback(this);
        }

        @Override
        public final void onConnectionError(int rssi, BleError status) {
            log("connect", "showNotification::" + showNotification, LogSource.EXTERNAL,
                    "onConnectionError::" + status, "RSSI:" + String.valueOf(rssi), false);
            if (callback != null) {
                callback.onBleError(status);
            }
        }

        @Override
        public final void onVersionsRead(Float CsmVer, Float BleVer) {
            csmVersion = CsmVer;
            bleVersion = BleVer;
            if (callback != null) {
                callback.onConnected();
            }
        }

        /**
         * The caller still receives onConnected here, with csmVersion and bleVersion left null.
         */
        @Override
        public final void onError(BleError bleError) {
            if (callback != null) {
                callback.onConnected();
            }
        }
    }

    /**
     * Request the secured RTC time for the vehicle of the used key.
     *
     * @param time               The time whose random is sent with the request
     * @param setRtcTimeCallback Passed to the callback of the request
     */
    private void setSecuredRtcTime(final RtcTime time, final RtcSecurityContext setRtcTimeCallback) {

        if (time == null) {
            return;
        }
        Key usedKey = this.mUsedKey;
        if (usedKey == null) {
            return;
        }
        if (usedKey.getVehicle() == null) {
            return;
        }
        mApi.getSecuredRtcTime(this.mUsedKey.getVehicle().getId(),
                               time.getRandom(),
                               new Api.GetSecuredRtcTimeCallback() {
                                   @Override
                                   public void onSuccess(final com.callebex.sdk.data.RtcTime secureRtc) {
                                       getBleManager().setRtcTime(secureRtc, setRtcTimeCallback);
                                   }

                                   @Override
                                   public void onError(final SdkError sdkError) {
                                       if (setRtcTimeCallback != null) {
                                           setRtcTimeCallback.onBleError(sdkError.getError());
                                       }
                                   }
                               });
    }



    public abstract static class PendingTask {
        public abstract void execute();
    }

    /**
     * Common shape of the numbered action methods. After the auth check, the callback gets
     * TOKENS_EMPTY when there is no BLE manager or no virtual key for the used key. Otherwise
     * startAction runs with the session key and a listener that posts the outcome to the main
     * thread, and every result arrives through the callback.
     */
    protected void unnamedActionOne(boolean actionFlag, BleUnnamedActionOneCallback bleUnnamedActionOneCallback) {
        int entry = flowIndex;
        int entryLow = entry & 0x6b;
        int entryHigh = -(-(entry ^ 0x6b | entryLow));
        int entrySum = (entryLow & entryHigh) + (entryHigh | entryLow);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((getBleManager() == null ? 0 : 1) != 1) {
            int state = stateValue;
            int step = (state ^ 0x5f) + ((state & 0x5f) << 1);
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 32 : 77) == 32) {
                throw null;
            }
            if ((bleUnnamedActionOneCallback != null ? 64 : 53) == 64) {
                int low = state & 0x3b;
                int high = -(-(state ^ 0x3b | low));
                int sum = (low & high) + (high | low);
                flowIndex = sum % 128;
                int parity = sum % 2;
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
                int index = flowIndex;
                int next = (index & 0x15) + (index | 0x15);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            int index = flowIndex;
            int next = (index & 0x41) + (index | 0x41);
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        // Looked up with true, as every action method here does, while getBleManager uses false to
        // find the device address.
        VirtualKey findKey = KeyService.getVirtualKey(this.mUsedKey, true);
        if ((findKey == null ? 0 : 1) != 0) {
            // actionFlag goes to startAction unchanged. UnnamedActionOneListener posts
            // onActionPerformed or onBleError on the main thread, and posts neither when the
            // callback is null.
            getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_ONE, this.mUsedKey, findKey,
                    new UnnamedActionOneListener(this, bleUnnamedActionOneCallback, actionFlag));
            int state = stateValue;
            int high = state | 0x31;
            int next = (high << 1) - (~(state & 0x31) & high);
            flowIndex = next % 128;
            int nextParity = next % 2;
            return;
        }
        int index = flowIndex;
        int step = index + 71 - 1 - 0 - 1;
        stateValue = step % 128;
        int stepParity = step % 2;
        if ((bleUnnamedActionOneCallback != null ? 0 : 1) != 1) {
            index += 113;
            stateValue = index % 128;
            if ((index % 2 == 0 ? 70 : 65) != 65) {
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
                int crash = 13 / 0;
            } else {
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            int state = stateValue;
            int low = state & 9;
            int high = -(-(state ^ 9 | low));
            int sum = (low ^ high) + ((high & low) << 1);
            flowIndex = sum % 128;
            int parity = sum % 2;
        }
        int last = flowIndex + 6 - 1;
        stateValue = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Same flow as unnamedActionOne for UNNAMED_ACTION_TWO: both a BLE manager and a virtual key
     * must exist, otherwise the callback gets TOKENS_EMPTY.
     */
    protected void unnamedActionTwo(boolean actionFlag, BleUnnamedActionTwoCallback bleUnnamedActionTwoCallback) {
        int entry = flowIndex;
        int entryXor = entry & ~0x5b | ~entry & 0x5b;
        int one = 1;
        int entryCarry = (entry & 0x5b) << 1;
        int entrySum = (entryXor ^ entryCarry) + ((entryCarry & entryXor) << 1);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((getBleManager() == null ? 44 : 56) != 56) {
            int index = flowIndex;
            int low = index & 0x6f;
            int doubled = (index ^ 0x6f | low) << 1;
            int negated = -((index | 0x6f) & ~low);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            int state = sum % 128;
            stateValue = state;
            int parity = sum % 2;
            if ((bleUnnamedActionTwoCallback != null ? 0 : 1) != 1) {
                state += 97;
                flowIndex = state % 128;
                int stateParity = state % 2;
                bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowIndex;
                int xored = current & ~0x13 | ~current & 0x13;
                int carry = (current & 0x13) << 1;
                int next = ((xored | carry) << 1) - (carry ^ xored);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            int current = flowIndex;
            int masked = current & 0x3f;
            int next = ((current | 0x3f) & ~masked) - ~(masked << 1) - 1;
            stateValue = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            int crash = 56 / 0;
            return;
        }
        VirtualKey findKey = KeyService.getVirtualKey(this.mUsedKey, true);
        if ((findKey == null ? 68 : 81) != 81) {
            int index = flowIndex;
            int step = ((index | 0x36) << 1) - (index ^ 0x36) - 0 - 1;
            stateValue = step % 128;
            int stepParity = step % 2;
            if ((bleUnnamedActionTwoCallback != null ? 32 : 37) != 37) {
                int xored = index & ~0x3b | ~index & 0x3b;
                int carry = (index & 0x3b) << 1;
                int sum = ((xored | carry) << 1) - (carry ^ xored);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 0 : 1) == 0) {
                    bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                int state = stateValue;
                int partial = (state ^ 0x5a) + ((state & 0x5a) << 1);
                int next = ((partial | 0xffffffff) << 1) - ~partial;
                flowIndex = next % 128;
                int nextParity = next % 2;
            }
            int state = stateValue;
            int doubled = (state | 0x19) << 1;
            int negated = -(~state & 0x19 | state & ~0x19);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowIndex = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
            return;
        }
        // The outcome reaches the callback through UnnamedActionTwoListener, posted to the main
        // thread.
        getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_TWO, this.mUsedKey, findKey,
                new UnnamedActionTwoListener(this, bleUnnamedActionTwoCallback, actionFlag));
        int state = stateValue;
        int doubled = (state ^ 0x59 | state & 0x59) << 1;
        int negated = -(~state & 0x59 | state & ~0x59);
        int next = (doubled & negated) + (negated | doubled);
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Same flow for UNNAMED_ACTION_THREE. Here the manager is checked once and kept in a local
     * variable, but startAction still fetches it again through getBleManager.
     */
    protected void unnamedActionThree(boolean actionFlag, BleUnnamedActionThreeCallback bleUnnamedActionThreeCallback) {
        int entry = stateValue;
        int entryLow = entry & 0x59;
        int entrySum = entryLow - ~(entry ^ 0x59 | entryLow) - 1;
        flowIndex = entrySum % 128;
        int entryParity = entrySum % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        BleManager bleManager = getBleManager();
        int zero = 0;
        if ((bleManager == null ? 1 : 0) != 1) {
            VirtualKey findKey = KeyService.getVirtualKey(this.mUsedKey, true);
            if ((findKey == null ? 1 : 0) != 0) {
                int index = flowIndex;
                int low = index & 0x47;
                int step = ((index ^ 0x47 | low) << 1) - (~low & (index | 0x47));
                stateValue = step % 128;
                int stepParity = step % 2;
                if ((bleUnnamedActionThreeCallback != null ? 1 : 0) != 0) {
                    int xored = index ^ 0x3d;
                    int carry = -(-((index & 0x3d) << 1));
                    int sum = (xored ^ carry) + ((carry & xored) << 1);
                    stateValue = sum % 128;
                    if ((sum % 2 == 0 ? 9 : 10) != 10) {
                        bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
                        int crash = 1 / 0;
                    } else {
                        bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
                int current = flowIndex;
                int masked = current & 0x6b;
                int merged = current | 0x6b;
                int next = ((masked | merged) << 1) - (merged ^ masked);
                stateValue = next % 128;
                if ((next % 2 == 0 ? 1 : zero) == 1) {
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                return;
            }
            // UnnamedActionThreeListener posts the result or the BLE error to the main thread once
            // the vehicle answers.
            getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_THREE, this.mUsedKey, findKey,
                    new UnnamedActionThreeListener(this, bleUnnamedActionThreeCallback, actionFlag));
            int index = flowIndex;
            int next = (index & 0x28) + (index | 0x28) - 0 - 1;
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        int state = stateValue;
        int xored = state & ~0x15 | ~state & 0x15;
        int carry = -(-((state & 0x15) << 1));
        int sum = (xored & carry) + (carry | xored);
        flowIndex = sum % 128;
        if ((sum % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
        if ((bleUnnamedActionThreeCallback != null ? 42 : 97) != 97) {
            bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
            int current = stateValue;
            int next = (current & 0x7d) + (current | 0x7d);
            flowIndex = next % 128;
            int nextParity = next % 2;
        }
        int current = stateValue;
        int masked = current & 0x7d;
        int xoredBits = (current | 0x7d) & ~masked;
        int doubled = -(-(masked << 1));
        int next = (xoredBits & doubled) + (xoredBits | doubled);
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 77 : 18) != 18) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
    }

    /**
     * Same flow for UNNAMED_ACTION_FOUR; a failed auth check leaves the labelled block and throws
     * CoreException at its end.
     */
    protected void unnamedActionFour(boolean actionFlag, BleUnnamedActionFourCallback bleUnnamedActionFourCallback) {
        int entry = flowIndex;
        int entryXor = entry & ~0x39 | ~entry & 0x39;
        int entryCarry = (entry & 0x39) << 1;
        int entrySum = (entryXor & entryCarry) + (entryCarry | entryXor);
        stateValue = entrySum % 128;
        int entryBranch = entrySum % 2 == 0 ? 49 : 99;
        int zero = 0;
        checks: {
            if (entryBranch != 99) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int crash = 31 / 0;
                if (!authenticated) {
                    break checks;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break checks;
            }
            if ((getBleManager() == null ? 41 : 48) != 41) {
                VirtualKey findKey = KeyService.getVirtualKey(this.mUsedKey, true);
                if ((findKey == null ? 0 : 1) != 1) {
                    int state = stateValue;
                    int shifted = state + 76;
                    int step = ((shifted | 0xffffffff) << 1) - ~shifted;
                    flowIndex = step % 128;
                    int stepParity = step % 2;
                    if ((bleUnnamedActionFourCallback != null ? 1 : zero) == 1) {
                        int sum = ((state ^ 0x71 | state & 0x71) << 1) - (~state & 0x71 | state & ~0x71);
                        flowIndex = sum % 128;
                        if ((sum % 2 != 0 ? 22 : 59) != 59) {
                            bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                            throw null;
                        }
                        bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                        int index = flowIndex;
                        int xored = index ^ 0x4b;
                        int doubled = (index & 0x4b | xored) << 1;
                        int negated = -xored;
                        int next = (doubled ^ negated) + ((doubled & negated) << 1);
                        stateValue = next % 128;
                        int nextParity = next % 2;
                    }
                    int current = stateValue;
                    int next = ((current ^ 0x3b | current & 0x3b) << 1) - ~-(~current & 0x3b | current & ~0x3b) - 1;
                    flowIndex = next % 128;
                    if ((next % 2 != 0 ? 55 : 45) == 55) {
                        ((CalleBexService2) null).superHashCode();
                        throw null;
                    }
                    return;
                }
                // UnnamedActionFourListener delivers the outcome on the main thread.
                getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_FOUR, this.mUsedKey, findKey,
                        new UnnamedActionFourListener(this, bleUnnamedActionFourCallback, actionFlag));
                int index = flowIndex;
                int low = index & 0x67;
                int doubled = (index ^ 0x67 | low) << 1;
                int negated = -((index | 0x67) & ~low);
                int next = (doubled & negated) + (negated | doubled);
                stateValue = next % 128;
                int nextParity = next % 2;
                return;
            }
            int state = stateValue;
            int step = ((state | 0x11) << 1) - ~-(~state & 0x11 | state & ~0x11) - 1;
            int index = step % 128;
            flowIndex = index;
            int stepParity = step % 2;
            if ((bleUnnamedActionFourCallback != null ? 1 : 0) != 0) {
                int low = index & 0x4b;
                int sum = low + (index ^ 0x4b | low);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 1 : zero) != 0) {
                    bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            int current = flowIndex;
            int next = (current & 0x24) + (current | 0x24) - 1;
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Same flow for UNNAMED_ACTION_FIVE, with the auth failure again leading to the CoreException
     * after the labelled block.
     */
    protected void unnamedActionFive(boolean actionFlag, BleUnnamedActionFiveCallback bleUnnamedActionFiveCallback) {
        int entry = flowIndex;
        int one = 1;
        int entrySum = (entry ^ 0x6f) + ((entry & 0x6f) << 1);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        int zero = 0;
        checks: {
            if ((entryParity == 0 ? 1 : 0) != 1) {
                if (!getSecurityManager().isAuthenticated()) {
                    break checks;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int crash = 20 / 0;
                if (!authenticated) {
                    break checks;
                }
            }
            if ((getBleManager() == null ? 81 : 18) != 81) {
                VirtualKey findKey = KeyService.getVirtualKey(this.mUsedKey, true);
                if ((findKey == null ? 0 : 1) != 1) {
                    int state = stateValue;
                    int low = state & 0x35;
                    int step = ((state ^ 0x35 | low) << 1) - ~-(~low & (state | 0x35)) - 1;
                    flowIndex = step % 128;
                    int stepParity = step % 2;
                    if ((bleUnnamedActionFiveCallback != null ? 0 : 1) == 0) {
                        state += 17;
                        flowIndex = state % 128;
                        if ((state % 2 != 0 ? 0 : 1) == 0) {
                            bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                            throw null;
                        }
                        bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                    }
                    int index = flowIndex;
                    int masked = index & 0x1f;
                    int xored = (index | 0x1f) & ~masked;
                    int doubled = -(-(masked << 1));
                    int next = (xored ^ doubled) + ((xored & doubled) << 1);
                    stateValue = next % 128;
                    if ((next % 2 != 0 ? 0 : one) != 0) {
                        int crash = 58 / 0;
                    }
                    return;
                }
                // UnnamedActionFiveListener delivers the outcome on the main thread.
                getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_FIVE, this.mUsedKey, findKey,
                        new UnnamedActionFiveListener(this, bleUnnamedActionFiveCallback, actionFlag));
                int state = stateValue;
                int doubled = (state | 0x3d) << 1;
                int negated = -(state ^ 0x3d);
                int next = (doubled & negated) + (negated | doubled);
                flowIndex = next % 128;
                int nextParity = next % 2;
                return;
            }
            int index = flowIndex;
            int step = (index & ~7 | ~index & 7) + ((index & 7) << 1);
            stateValue = step % 128;
            int stepParity = step % 2;
            if ((bleUnnamedActionFiveCallback != null ? 76 : 40) != 40) {
                int low = index & 0x21;
                int sum = ((index | 0x21) & ~low) + (low << 1);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 12 : 0) == 12) {
                    bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowIndex;
                int next = (current ^ 0x3d) + ((current & 0x3d) << 1);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            int last = flowIndex + 55;
            stateValue = last % 128;
            if ((last % 2 == 0 ? 1 : zero) == 1) {
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }



    static int primaryCounter;
    static int secondaryCounter;



    /**
     * Asks the vehicle for its synthesis using the used key and the session key. A successful read
     * goes through handleCsmDataCallback, which saves it and posts to the main thread. An error is
     * logged and passed to onBleError directly on the delivering thread.
     */
    protected void getVehicleData(final BleVehicleDataCallback dataCallback) {

        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){
            if(dataCallback != null)
                dataCallback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getSessionKey(), new VehicleSynthesisCallback() {
            @Override
            public void onSynthesisRead(VehicleSynthesis data) {
                handleCsmDataCallback("getVehicleData", dataCallback, data);
            }

            @Override
            public void onError(BleError error) {
                log("getVehicleData", null, LogSource.EXTERNAL, "onSdkBleError::" + error, null, false);

                if(dataCallback != null)
                    dataCallback.onBleError(error);
            }
        });
    }

    /**
     * Same checks as the action methods, but results are not posted. Task2.execute2 runs at once,
     * so onEngineEnabled and onBleError arrive on whatever thread BleManager calls back on, and
     * the platform bytes from the vehicle are not passed on.
     */
    protected void enableEngine(boolean async, final BleEnableEngineCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        VirtualKey selectedVirtualKey = KeyService.getVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSessionKey(), VehicleAction.ENABLE_ENGINE, mUsedKey, selectedVirtualKey,
                new BleActionCallback() {
                    @Override
                    public void onActionPerformed(byte[] platform) {
                        log("enableEngine", null, LogSource.EXTERNAL, "onActionPerformed", null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {
                               if(callback != null)
                                    callback.onEngineEnabled();
                            }
                        };
                        task.execute2();
                    }

                    @Override
                    public void onError(BleError bleError) {
                        log("enableEngine", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {

                                if(callback != null)
                                    callback.onBleError(bleError);

                            }
                        };
                        task.execute2();
                    }
                });
    }

    /**
     * Mirror of enableEngine for DISABLE_ENGINE, with the same direct, unposted delivery of
     * onEngineDisabled or onBleError.
     */
    protected void disableEngine(boolean async, final BleDisableEngineCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        VirtualKey selectedVirtualKey = KeyService.getVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSessionKey(), VehicleAction.DISABLE_ENGINE, mUsedKey, selectedVirtualKey,
                new BleActionCallback() {
                    @Override
                    public void onActionPerformed(byte[] platform) {
                        log("disableEngine", null, LogSource.EXTERNAL, "onActionPerformed", null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {
                                if(callback != null)
                                    callback.onEngineDisabled();
                            }
                        };
                        task.execute2();
                    }

                    @Override
                    public void onError(BleError bleError) {
                        log("disableEngine", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {
                                if(callback != null)
                                    callback.onBleError(bleError);
                            }
                        };
                        task.execute2();
                    }
                });
    }

    /**
     * Built like enableEngine, so unlike unnamedActionOne to Five, its callback is invoked
     * directly on the BLE callback thread rather than posted.
     */
    protected void unnamedActionSix(boolean async, final BleUnnamedActionSixCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        VirtualKey selectedVirtualKey = KeyService.getVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_SIX, mUsedKey, selectedVirtualKey,
                new BleActionCallback() {
                    @Override
                    public void onActionPerformed(byte[] platform) {
                        log("unnamedActionSix", null, LogSource.EXTERNAL, "onActionPerformed", null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {
                                if(callback != null)
                                    callback.onActionPerformed();
                            }
                        };
                        task.execute2();
                    }

                    @Override
                    public void onError(BleError bleError) {
                        log("unnamedActionSix", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);

                        Task2 task = new Task2(){
                            @Override
                            public void execute2() {

                                if(callback != null)
                                    callback.onBleError(bleError);

                            }
                        };
                        task.execute2();
                    }
                });
    }

    /**
     * Logs the synthesis description, or "Error" when there is none, then saves through the
     * subclass even for a null synthesis. With a described synthesis the callback gets two updates
     * in this order: first from the saved last synthesis, then from the raw one. Otherwise it gets
     * OPERATION_ABORTED, and a null callback only skips the posting.
     */
    final void handleCsmDataCallback(String from, final BleVehicleDataCallback callback, final VehicleSynthesis synthesis) {
        {

            String error = "Error";

            if(synthesis != null && synthesis.getDescription() != null)
                error = synthesis.getDescription();

            log(from, null, LogSource.EXTERNAL, "onCsmData::" + error, null, true);
        }

        // saveSynthesis may receive null here; what it returns is what the first update converts.
        final LastVehicleSynthesis lastSynthesis = saveSynthesis(synthesis);

        if(callback != null){
            if(synthesis != null && synthesis.getDescription() != null) {

                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(DataConverter.convert(lastSynthesis));
                    }
                });

                // Posted after the first update, and the main-thread Handler keeps that order.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(DataConverter.fromSynthesis(synthesis));
                    }
                });
            } else {

                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBleError(BleError.OPERATION_ABORTED);
                        }
                    });
            }
        }
    }

    /**
     * Any exception from getBleManager is logged and turned into DISCONNECTED. That includes the
     * NullPointerException raised when it returns null because no virtual key exists, so BLE setup
     * problems never escape this call.
     */
    protected BluetoothState getBluetoothState() {

        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        BluetoothState bluetoothState = BluetoothState.DISCONNECTED;

        try {
            bluetoothState = getBleManager().getState();
        } catch(Exception e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "getBluetoothState::Error::" + e.getMessage());
        }

        return bluetoothState;
    }

    /**
     * True only for CONNECTED; CONNECTING, DISCONNECTING and any error all count as not connected.
     */
    protected boolean isConnectedToVehicle() {

        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        boolean responseValue = false;

        try {
            responseValue = getBluetoothState() == BluetoothState.CONNECTED;
        } catch(Exception e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "isConnectedToVehicle::Error::" + e.getMessage());
        }

        return responseValue;
    }

    /**
     * Unlike getBluetoothState, errors from getBleManager propagate to the caller here.
     */
    protected boolean isOperationInProgress() {

        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        return getBleManager().isBusy();
    }




    /**
     * Hooks the service into a freshly built manager, and getBleManager calls it right after
     * construction. Action events for engine start/stop and door lock/unlock wait for a synthesis
     * read before listeners hear of them; all other events are logged and dispatched at once.
     * State changes always reach the listeners.
     */
    private void listenBleEvent() {
        final CalleBexService2 service = this;

        mBleManager.registerEvents(new BleEventListener() {

            @Override
            public void onActionEvent(EventValue eventNotified) {
                // Operation and state are both decoded from the same single event byte.
                OtaOperation operation = EventConverter.toOtaOperation(eventNotified.getEventByte());
                OtaState state = EventConverter.toOtaState(eventNotified.getEventByte());

                OtaLogger.log(Log.DEBUG, "CalleBexService", "General action event [" + operation + ", " + state
                        + "], registered callback: " + mBleEventCallback.size());


                // For these four operations dispatch happens later, inside SynthesisCallback, once
                // the synthesis has been read and saved or the read has failed.
                if (Arrays.asList(OtaOperation.ENGINE_START, OtaOperation.ENGINE_STOP,
                        OtaOperation.LOCK_DOORS, OtaOperation.UNLOCK_DOORS).contains(operation)) {

                    getVehicleDataOnEvent(eventNotified);

                } else {
                    log("listenBleEvent", "Registered listeners:"
                            + mBleEventCallback.size(), CalleBexService2.LogSource.CSM, "onActionPerformed", "Op:"
                            + operation + ",St:" + state, true);
                    dispatchBleActionPerformed(operation, state);
                }

            }

            @Override
            public void onBluetoothStateChanged(BluetoothState oldState, BluetoothState newState) {
                OtaLogger.log(Log.INFO, "CalleBexService", "General bluetooth state changed event, registered callback: "
                        + mBleEventCallback.size());
                // Leaving DISCONNECTED means a new connection, so the versions and the time flag
                // from the last one are reset.
                if (oldState == BluetoothState.DISCONNECTED) {
                    csmVersion = null;
                    bleVersion = null;
                    isTimeSet = false;

                }
                // Only these three transitions are written to the database log; every transition
                // is still dispatched below.
                if ((oldState == BluetoothState.CONNECTED &&
                        newState == BluetoothState.CONNECTING) || (oldState == BluetoothState.DISCONNECTED && newState == BluetoothState.CONNECTED) || (oldState == BluetoothState.DISCONNECTED && newState == BluetoothState.DISCONNECTING
                )) {
                    log("listenBleEvent", null, CalleBexService2.LogSource.CSM,
                            "onBluetoothStateChanged::"+oldState.toString(), null, true);
                }
                dispatchBleStateChanged(oldState, newState);
            }

        });
        flowIndex = (stateValue + 103) % 128;

    }

    /**
     * Requests the synthesis for an action event. If the request throws before it starts, for
     * instance because getBleManager failed or returned null, the listeners are still told the
     * operation and state, so the event is not lost.
     */
    final void getVehicleDataOnEvent(EventValue value) {

        try {
            getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getSessionKey(),
                    new SynthesisCallback(value));
        } catch (Exception e) {
            // First get the attributes of the EventValue
            OtaOperation operation = EventConverter.toOtaOperation(value.getEventByte());
            OtaState state = EventConverter.toOtaState(value.getEventByte());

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
     * Calls onActionPerformed on each non-null listener on the current thread. Listeners must not
     * register or unregister while it runs, because changing the HashMap during iteration makes
     * the iterator throw ConcurrentModificationException.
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
     * Same fan-out as dispatchBleActionPerformed for state changes, with the same rule against
     * changing the map during dispatch.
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
     * Decides whether a BLE error can be cured by setting the vehicle's clock. If the time was
     * already set on this connection, the error goes straight to the callback. Otherwise
     * NO_TIME_SET, KEY_INVALID, KEY_TOO_EARLY and KEY_TOO_LATE start an RTC request, and any other
     * error is reported at once. After onRtcConfigured the flag is set and task runs.
     */
    final void configureCsmTime(final String tag, final BleErrorCallback callback, BleError error, final Task2 task) {
        int i = flowIndex + 107;
        stateValue = i % 128;
        if (i % 2 == 0) {
            throw null;
        }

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
            // Example: KEY_TOO_EARLY enters this test but fails the next one, so it falls through
            // to the RTC request. OPERATION_ABORTED passes both inner tests, is logged and
            // reported, and returns.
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
            // onTimeRevoked hands the vehicle's random to setSecuredRtcTime with this same
            // context, so the backend-signed time is written and its result comes back to
            // onRtcConfigured or onBleError here.
            getBleManager().requestRtcTime(new RtcSecurityContext() {
                @Override
                public void onTimeRevoked(RtcTime rtcTime) {
                    OtaLogger.log(Log.DEBUG, "CalleBexService", "Rtc time revoked, Flag: " + rtcTime.getAction().toString()
                            + ", random: " + rtcTime.getRandom() + ", time ok ? " + rtcTime.isTimeSet());
                    setSecuredRtcTime(rtcTime, this);
                }

                @Override
                public void onRtcConfigured() {
                    OtaLogger.log(Log.INFO, "CalleBexService", "rtc time configured");

                    log(tag + "::configureCsmTime", null, LogSource.INTERNAL, "onRtcConfigured", "RTC has been configured next will be blocked", true);
                    // Set before task runs, so a configureCsmTime call made from within the task
                    // reports its error directly instead of requesting the time again.
                    isTimeSet = true;
                    if (task != null) {
                        task.execute2();
                    }
                }

                @Override
                public void onBleError(BleError bleErrorType) {
                    log(tag + "::configureCsmTime", null, LogSource.INTERNAL, "onSdkBleError::"+bleErrorType, null, false);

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

    /**
     * Only stores the flag in the security manager; no receiver is started or stopped here.
     */
    protected void setNfcEnabled(boolean z) {
        stateValue = (flowIndex + 45) % 128;
        getSecurityManager().setNfcEnabled(z);
        int i = flowIndex + 15;
        stateValue = i % 128;
        if (i % 2 == 0) {
            int i1 = 95 / 0;
        }
    }

    /**
     * Signal strength and battery value are forwarded as they arrive, without posting to the main
     * thread; when there is no manager the callback gets TOKENS_EMPTY.
     */
    protected void readRssi(final BleReadRssiCallback rrc){
        int i = stateValue;
        int i2 = i & 23;
        flowIndex = ((i ^ 23) + ((i2 | i2) << 1)) % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        if (getBleManager() == null) {
            if (rrc != null) {
                rrc.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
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

    /**
     * Cancels a pending RSSI read on the current manager.
     */
    protected void stopReadRssi() {
        int i = flowIndex;

        stateValue = ((i & 95) + (i|95)) % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        getBleManager().cancelRssi();
        int i2 = flowIndex;
        stateValue = ((((i2 | 2) << 1) - (i2^2) + 0) - 1) % 128;

    }

    /**
     * Gatekeeper for all BLE work, run one caller at a time under locker. It throws when the
     * device has no BLE or while a key is being ended. On first use it makes the enabled key from
     * KeyStore the used key if none is set, then builds the manager from that key's virtual-key
     * device address and subscribes to its events. Without such a virtual key it logs and returns
     * null, which callers report as TOKENS_EMPTY.
     */
    BleManager getBleManager() {
        synchronized (locker) {
            if (!isDeviceSupportBle()) {
                throw new RuntimeException(
                        "Trying to use a Bluetooth Low Energy feature on Android SDK API < 18");
            }

            if (endingBooking) {
                OtaLogger.log(Log.ERROR, "CalleBexService", "Key is being ended, please wait for response to this command before any further operations");
                throw new IllegalStateException("Key is being ended, please wait for response to this command before any further operations");
            }

            if (mBleManager == null) {
                if (mUsedKey == null) {
                    Key mKey = KeyStore.getEnabledKey();
                    if (mKey == null) {
                        OtaLogger.log(6, "CalleBexService", "No enabled and used key found, create and enable a key first, or switch to an enabled key");
                        throw new IllegalStateException(
                                "No enabled and used key found, create and enable a key first, or switch to an enabled key");
                    }
                    // Goes through setUsedKey so that the NFC receiver follows the same key.
                    setUsedKey(mKey);
                }

                VirtualKey mVk = KeyService.getVirtualKey(mUsedKey, false);

                if (mVk != null) {
                    mBleManager = new BleManager(this, mVk.getDeviceAddress(), googleApiClient);
                    // Registered once per manager, because this branch only runs while mBleManager
                    // is null.
                    listenBleEvent();
                } else {
                    OtaLogger.log(6, "CalleBexService", "The key used right now does not seems to be enabled");
                }
            }

            return mBleManager;
        }
    }


    /**
     * Puts the service in the foreground while connected. The notification comes from the
     * Application when it implements OtaNotificationInterface. If the cast fails or the
     * Application returns null, a default notification with the launcher icon is used instead. Any
     * other failure still starts the foreground with the default notification before the throwable
     * is rethrown.
     */
    private void startKeepServiceAlive() {
        stateValue = (flowIndex + 31) % 128;
        Notification notification;
        try {
            notification = ((OtaNotificationInterface) getApplication()).getNotification();
        } catch (ClassCastException e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "The Application class from the project does not implement the OtaNotificationInterface class");
            OtaLogger.log(Log.WARN, "CalleBexService", "Notification was set to null, using Default notification object!");
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            Notification build = builder.build();
            flowIndex = (stateValue + 23) % 128;
            // Every path uses the same notification id, so a repeated call replaces the shown
            // notification rather than adding another.
            startForeground(5198913, build);
            int i = flowIndex + 99;
            stateValue = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return;
        } catch (Throwable th) {
            OtaLogger.log(Log.WARN, "CalleBexService", "Notification was set to null, using Default notification object!");
            Notification defaultNotification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
            stateValue = (flowIndex + 105) % 128;
            startForeground(5198913, defaultNotification);
            throw th;
        }
        if (notification == null) {
            int i = stateValue + 111;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                OtaLogger.log(Log.VERBOSE, "CalleBexService", "Notification was set to null, using Default notification object!");
                if (Build.VERSION.SDK_INT <= 93) {
                    notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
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
        startForeground(5198913, notification);
        stateValue = (flowIndex + 15) % 128;
    }



    /**
     * Removes the foreground state together with its notification; any exception from
     * stopForeground is swallowed.
     */
    private void stopKeepServiceAlive() {
        int i = flowIndex;
        int i1 = (i ^ 0x2b) - ~-(-((i & 0x2b) << 1)) - 1;
        stateValue = i1 % 128;
        int i2 = i1 % 2 == 0 ? 45 : 31;
        try {
            if (i2 != 45) {
                stopForeground(true);
            } else {
                stopForeground(true);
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
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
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
    void resetLogState() {
        final CalleBexService2 service = this;
        databaseExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    List list = new Select().from(LogAction.class).execute();
                    if (list != null && !list.isEmpty()) {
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

    /**
     * Stops the manager and drops the foreground notification when Bluetooth goes off. If
     * getBleManager throws or returns null, the exception ends the call silently and the
     * notification stays.
     */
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

    /**
     * Decodes the event and the synthesis once and hands the same objects to every registered
     * non-null NFC callback on the calling thread. It then saves the synthesis through the
     * subclass after all callbacks have run.
     */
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
                        // Stored in the security manager before the API client is reconfigured, so
                        // both hold the same pair.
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

    /**
     * Only records the preference in the security manager.
     */
    protected void enablePhoneGpsPosition(boolean enabled) {
        int i = stateValue;
        int i1 = i ^ 0x21;
        int i2 = (i & 0x21) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        getSecurityManager().setGpsEnabled(enabled);
        int i5 = stateValue;
        int i6 = i5 ^ 0x5b;
        int i7 = -(-((i5 & 0x5b) << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        flowIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Counts the VirtualKey rows linked to the key's local id. Returns -1 for a null or unknown
     * key, and 0 when the query gives null. Example: a key with three stored virtual keys gives 3.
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
            // Filters on the Key column of VirtualKey, which holds the local row id, not otaId.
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
     * For a key found by otaId or extId, deletes every stored token of that key and returns true;
     * an unknown key returns false and changes nothing.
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

    /**
     * Handles the synthesis read that an action event triggered. A synthesis with a VIN is stamped
     * with the event's operation, state, doors state and action id, then saved; listeners are told
     * the operation either way. On OPERATION_IN_PROGRESS it retries through run instead of
     * reporting failure.
     */
    final class SynthesisCallback implements VehicleSynthesisCallback, Runnable {
        final EventValue eventValue;

        private SynthesisCallback(EventValue eventValue2) {
            this.eventValue = eventValue2;
        }

        SynthesisCallback(EventValue eventValue2, byte b) {
            this(eventValue2);
        }

        @Override
        public final void onSynthesisRead(VehicleSynthesis vehicleSynthesis) {
            OtaLogger.log(3, "CalleBexService", "Vehicle synthesis read, saving...");
            OtaOperation otaOperation = EventConverter.toOtaOperation(this.eventValue.getEventByte());
            OtaState otaState = EventConverter.toOtaState(this.eventValue.getEventByte());
            if (vehicleSynthesis != null && vehicleSynthesis.getVin() != null) {
                DoorsState doorsState = EventConverter.toDoorsState(vehicleSynthesis.getVehicleData(), this.eventValue.getEventByte());
                vehicleSynthesis.setOperation(otaOperation);
                vehicleSynthesis.setState(otaState);
                vehicleSynthesis.setDoorsState(doorsState);
                vehicleSynthesis.setActionId(this.eventValue.getActionId().intValue());
                // Example: ENGINE_START with state OK gives true, while ENGINE_STOP or any non-OK
                // state gives false.
                vehicleSynthesis.getVehicleData().setEngineRunning(otaOperation == OtaOperation.ENGINE_START && otaState == OtaState.OK);
                saveSynthesis(vehicleSynthesis);
            }
            // The VIN, or "Error" when there is none, goes into the log entry to show whether a
            // synthesis was read.
            String synth = vehicleSynthesis != null && vehicleSynthesis.getVin() != null ? vehicleSynthesis.getVin() : "Error";
            log("listenBleEvent", "Registered listeners:" + mBleEventCallback.size(), LogSource.CSM, "onActionPerformed", "Op:" + otaOperation + ",St:" + otaState + ",Synth:" + synth, false);
            dispatchBleActionPerformed(otaOperation, otaState);
        }

        @Override
        public final void onError(BleError bleError) {
            // The retry runs on a new thread, so the BLE callback thread is not blocked while
            // waiting.
            if (bleError == BleError.OPERATION_IN_PROGRESS) {
                new Thread(this).start();
                return;
            }
            OtaLogger.log(3, "CalleBexService", "Cannot read synthesis because: " + bleError.toString());
            OtaOperation otaOperation = EventConverter.toOtaOperation(this.eventValue.getEventByte());
            OtaState otaState = EventConverter.toOtaState(this.eventValue.getEventByte());
            log("listenBleEvent", "Registered listeners:" + mBleEventCallback.size(), LogSource.CSM, "onActionPerformed", "Op:" + otaOperation + ",St:" + otaState + ",Error:" + bleError, false);
            dispatchBleActionPerformed(otaOperation, otaState);
        }

        @Override
        public final void run() {
            // Wait until the BLE manager is free before retrying the read.
            while (getBleManager().isBusy()) {
                try {
                    // Polls every 200 ms; an interrupt is ignored and the loop keeps waiting.
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                }
            }
            // The retry is posted to the main thread, where SynthesisRunnable calls
            // getVehicleDataOnEvent again with the same event; this repeats for as long as the
            // manager keeps answering OPERATION_IN_PROGRESS.
            mainThread.post(new SynthesisRunnable(this));
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Called by dispatchApiFailure on ACCESS_DENIED or an invalid API key, and by
     * getAccessDeviceToken(true).
     */
    abstract void resetSdkValues();

    /**
     * Persists a synthesis and returns the last-synthesis record; handleCsmDataCallback may pass
     * null and converts whatever comes back.
     */
    abstract LastVehicleSynthesis saveSynthesis(VehicleSynthesis synthesis);

    // Result and action listeners the calls above name; each posts its outcome on the main thread.
    abstract static class ApiResult implements ResultCallback {
        final CalleBexService2 service;
        final ApiErrorCallback callback;

        ApiResult(CalleBexService2 service, ApiErrorCallback callback) {
            this.service = service;
            this.callback = callback;
        }

        /**
         * Posts only when a callback exists, so subclasses can cast and call it inside the
         * runnable without a null check.
         */
        final void post(Runnable runnable) {
            if (callback != null) service.mainThread.post(runnable);
        }

        /**
         * Every API failure here goes through dispatchApiFailure, including its reset on auth
         * errors.
         */
        @Override
        public void failure(HttpStatus status, ApiCode code) {
            service.dispatchApiFailure(callback, status, code);
        }
    }

    static final class CalleBexService2$1 extends ApiResult {
        CalleBexService2$1(CalleBexService2 service, GetKeysCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            // Conversion happens on the thread delivering the result; only the callback call is
            // posted.
            final List<OtaKey> keys = DataConverter.toCalleBex((List<Key>) result);
            post(() -> ((GetKeysCallback) callback).onGetKeys(keys));
        }
    }

    static final class CalleBexService2$39 extends ApiResult {
        CalleBexService2$39(CalleBexService2 service, EnableKeyCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            final OtaKey key = DataConverter.toOtaKey((Key) result);
            post(() -> ((EnableKeyCallback) callback).onEnableKey(key));
        }
    }

    static final class CalleBexService2$40 extends ApiResult {
        CalleBexService2$40(CalleBexService2 service, CreateKeyCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            final OtaKey key = DataConverter.toOtaKey((Key) result);
            post(() -> ((CreateKeyCallback) callback).onCreateKey(key));
        }
    }

    static final class CalleBexService2$36 extends ApiResult {
        CalleBexService2$36(CalleBexService2 service, GenerateTokensCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            // success carries nothing to convert; the result object is not read.
            post(() -> ((GenerateTokensCallback) callback).onTokensGenerated());
        }
    }

    static final class CalleBexService2$4 extends ApiResult {
        CalleBexService2$4(CalleBexService2 service, GetKeyCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            final OtaKey key = DataConverter.toOtaKey((Key) result);
            post(() -> ((GetKeyCallback) callback).onGetKey(key));
        }
    }

    static final class CalleBexService2$5 extends ApiResult {
        CalleBexService2$5(CalleBexService2 service, UpdateKeyCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(Object result) {
            final OtaKey key = DataConverter.toOtaKey((Key) result);
            post(() -> ((UpdateKeyCallback) callback).onUpdateKey(key));
        }
    }

    static final class CalleBexService2$6 extends ApiResult {
        CalleBexService2$6(CalleBexService2 service, GetVehiclesCallback callback) {
            super(service, callback);
        }

        @Override
        public void success(final Object result) {
            // The list is passed on as received, cast to List<Vehicle> without conversion.
            post(() -> ((GetVehiclesCallback) callback).onGetVehicles((List<Vehicle>) result));
        }
    }

    static final class CalleBexService2$3 implements Runnable {
        private final CalleBexService2 service;
        private final EndKeyCallback callback;

        CalleBexService2$3(CalleBexService2 service, OtaKeyRequest request, EndKeyCallback callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on the database executor, so the Bluetooth teardown happens after earlier
            // queued database work, and onKeyEnded is posted only after it.
            service.killBluetooth();
            if (callback != null) service.mainThread.post(callback::onKeyEnded);
        }
    }

    static final class CalleBexService2$9 implements Runnable {
        private final CalleBexService2 service;
        private final SyncVehicleDataCallback callback;

        CalleBexService2$9(CalleBexService2 service, SyncVehicleDataCallback callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) service.mainThread.post(callback::onVehicleDataSynced);
        }
    }

    static final class KeysLoadTask implements Runnable {
        private final CalleBexService2 service;
        private final DataLoader<List<OtaKey>> callback;

        KeysLoadTask(CalleBexService2 service, DataLoader<List<OtaKey>> callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public void run() {
            // getLocalKeys checks auth again here; if it throws, success is never called.
            callback.success(service.getLocalKeys());
        }
    }

    static final class LogRunnable implements Runnable {
        private final String text;

        LogRunnable(CalleBexService2 service, String message, LogSource source, String details, String methodName, String action, boolean isGrouped) {
            // The text is fixed at construction, joining the source, method name, action, message
            // and details with spaces and "::".
            text = source + " " + methodName + "::" + action + " " + message + " " + details;
        }

        @Override
        public void run() {
            // Each run saves one new row; entries are never merged.
            new LogAction(text).save();
        }
    }

    final class SynthesisRunnable implements Runnable {
        private final SynthesisCallback callback;

        SynthesisRunnable(SynthesisCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on the main thread and requests the synthesis again for the same event.
            getVehicleDataOnEvent(callback.eventValue);
        }
    }

    /**
     * Shared BLE result adapter. Success posts the given runnable and failure posts onBleError,
     * both on the main thread and only when a callback was supplied; the platform bytes from the
     * vehicle are not passed on.
     */
    static class ActionResult extends BleActionCallback {
        private final CalleBexService2 service;
        private final BleErrorCallback callback;
        private final Runnable performed;

        ActionResult(CalleBexService2 service, BleErrorCallback callback, Runnable performed) {
            this.service = service;
            this.callback = callback;
            this.performed = performed;
        }

        @Override
        public void onActionPerformed(byte[] platform) {
            if (callback != null) service.mainThread.post(performed);
        }

        @Override
        public void onError(final BleError bleError) {
            if (callback != null) service.mainThread.post(() -> callback.onBleError(bleError));
        }
    }

    /**
     * Success always reports true to onUnlockPerformed.
     */
    static final class UnlockDoorsListener extends ActionResult {
        UnlockDoorsListener(CalleBexService2 service, BleUnlockDoorsCallback callback, boolean immediate) {
            super(service, callback, () -> callback.onUnlockPerformed(true));
        }
    }

    static final class UnlockDoorsAuthListener extends ActionResult {
        UnlockDoorsAuthListener(CalleBexService2 service, BleUnlockDoorsCallback callback, boolean authenticationStart, boolean immediate) {
            super(service, callback, () -> callback.onUnlockPerformed(true));
        }
    }

    /**
     * Success always reports true to onLockPerformed.
     */
    static final class LockDoorsListener extends ActionResult {
        LockDoorsListener(CalleBexService2 service, BleLockDoorsCallback callback, boolean immediate) {
            super(service, callback, () -> callback.onLockPerformed(true));
        }
    }

    /**
     * Each numbered-action listener maps success to the callback's onActionPerformed and errors to
     * its onBleError.
     */
    static final class UnnamedActionOneListener extends ActionResult {
        UnnamedActionOneListener(CalleBexService2 service, BleUnnamedActionOneCallback callback, boolean actionFlag) {
            super(service, callback, () -> callback.onActionPerformed());
        }
    }

    static final class UnnamedActionTwoListener extends ActionResult {
        UnnamedActionTwoListener(CalleBexService2 service, BleUnnamedActionTwoCallback callback, boolean actionFlag) {
            super(service, callback, () -> callback.onActionPerformed());
        }
    }

    static final class UnnamedActionThreeListener extends ActionResult {
        UnnamedActionThreeListener(CalleBexService2 service, BleUnnamedActionThreeCallback callback, boolean actionFlag) {
            super(service, callback, () -> callback.onActionPerformed());
        }
    }

    static final class UnnamedActionFourListener extends ActionResult {
        UnnamedActionFourListener(CalleBexService2 service, BleUnnamedActionFourCallback callback, boolean actionFlag) {
            super(service, callback, () -> callback.onActionPerformed());
        }
    }

    static final class UnnamedActionFiveListener extends ActionResult {
        UnnamedActionFiveListener(CalleBexService2 service, BleUnnamedActionFiveCallback callback, boolean actionFlag) {
            super(service, callback, () -> callback.onActionPerformed());
        }
    }
}
