package com.callebex.sdk.service;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.receiver.ActionListener;
import com.callebex.sdk.core.receiver.BleStateReceiver;
import com.callebex.sdk.core.receiver.NfcReceiver;
import com.callebex.sdk.core.receiver.ServiceListener;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.service.ApiKeyService;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.database.service.LastVehicleSynthesisService;
import com.callebex.sdk.database.service.LogActionRepository;
import com.callebex.sdk.database.service.VehicleSynthesisService;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    /**
     * Callback run once the CSM time has been configured.
     */
    public abstract static class CsmTimeCallback {
        public abstract void onDone();
    }

    // Counters updated on each call; an odd or even value decides some branches.
    static int flowIndex = 0;
    /**
     * Class.hashCode is identity-based, so this id can differ from one process run to the next.
     */
    private static final int LOADER_OTA_KEYS_ID = CalleBexService2.class.hashCode();

    static int stateValue = 1;

    static {
        int counter = flowIndex;
        // ((a | b) << 1) - (a ^ b) equals a + b, so next is counter + 125. With flowIndex at 0
        // this gives 125, so stateValue becomes 125; 125 is odd, so 64 is picked and nothing is
        // thrown.
        int next = ((counter | 0x7e) << 1) - (counter ^ 0x7e) + 0 - 1;
        stateValue = next % 128;
        if ((next % 2 == 0 ? 16 : 64) == 16) {
            // throw null raises a NullPointerException, which would fail class initialisation.
            throw null;
        }
    }

    protected static Context mContext;
    private final Object locker = new Object();

    private GoogleApiClient googleApiClient;

    public static Context getContext() {
        int state = stateValue;
        int shifted = state + 82;
        // ~x + (x << 1) equals x - 1, so next is state + 81. With stateValue 125 that gives 206,
        // and flowIndex becomes 78.
        int next = ~shifted + ((shifted & ~0) << 1);
        flowIndex = next % 128;
        Context context = mContext;
        int common = state & 0x15;
        // The double negation leaves the value unchanged. With state 125, common is 21 and merged
        // is 125.
        int merged = -(-(state ^ 0x15 | common));
        // This equals common + merged, so 21 + 125 = 146 and flowIndex becomes 18. 146 is even, so
        // 22 is picked and the context is returned.
        int result = ((common | merged) << 1) - (merged ^ common);
        flowIndex = result % 128;
        if ((result % 2 != 0 ? 96 : 22) == 96) {
            throw null;
        }
        return context;
    }
    Float csmVersion;
    private Float bleVersion;
    private BleStateReceiver bleStateReceiver;
    /**
     * Key currently used.
     */
    Key mUsedKey;
    BleManager mBleManager;
    com.callebex.sdk.api.Api mApi;
    private com.callebex.sdk.security.OtaSecurityManager mOtaSecurityManager;
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
    boolean endingBooking = false;
    /**
     * Runnables posted here run on the UI thread, whichever thread posts them.
     */
    Handler mainThread = new Handler(Looper.getMainLooper());
    // single thread executor for database processing
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    private NfcReceiver nfcReceiver;
    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();
    private boolean isTimeSet = false;
    final LogActionRepository logActionService = new LogActionRepository();
    final ApiKeyService apiKeyService = new ApiKeyService();
    final KeyService keyService = new KeyService();
    final VehicleSynthesisService vehicleSynthesisService = new VehicleSynthesisService();
    private final LastVehicleSynthesisService lastVehicleSynthesisService = new LastVehicleSynthesisService();

    enum LogSource {
        CSM, EXTERNAL, INTERNAL
    }
}
