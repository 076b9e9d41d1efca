package com.callebex.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcManager;
import android.util.Log;
import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.store.KeyStore;
import com.callebex.sdk.security.OtaSecurityManager;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    // Control-flow state shared across the class; its parity guards deliberate failure paths.
    static int sFlowState;
    static int sFlowStep;

    Api mApi;
    private OtaSecurityManager mOtaSecurityManager;

    /**
     * With a single thread, queued database reads run one at a time in submission order, off the
     * calling thread.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    public abstract static class Task2 {
        public abstract void execute2();
    }

    /**
     * The device token is stored before the request is sent, so it is set even when opening the
     * session fails. The session request carries the default locale's language code.
     */
    private void openInternalSession(final OtaSessionRequest request, final AuthenticateCallback callback) {
        SdkSessionRequest sessionRequest = new SdkSessionRequest(request);
        sessionRequest.setLocale(Locale.getDefault().getLanguage());
        getSecurityManager().setDeviceToken(request.getDeviceToken());
        mApi.openSession(sessionRequest, new ResultCallback() {
            @Override
            public void success(Object result) {
                // The callback is optional on success.
                if (callback != null) {
                    callback.onAuthenticated();
                }
            }

            @Override
            public void failure(HttpStatus status, ApiCode message) {
                CalleBexService2.this.failure(callback, status, message);
            }
        });
        // For example, with sFlowStep at 120 this gives (120 + 13) % 128 = 5.
        sFlowState = (sFlowStep + 13) % 128;
    }

    /**
     * Passing true resets the SDK values before the token is read. The token returned is
     * discarded.
     */
    protected void closeSession() {
        sFlowStep = (sFlowState + 0x79) % 128;
        getAccessDeviceToken(true);
    }

    /**
     * Reads the token without resetting the SDK values.
     */
    protected String getAccessDeviceToken() {
        sFlowStep = (sFlowState + 0x27) % 128;
        String accessDeviceToken = getAccessDeviceToken(false);
        sFlowState = (sFlowStep + 0x79) % 128;
        return accessDeviceToken;
    }

    protected String getAccessDeviceToken(boolean sdk) {
        sFlowStep = (sFlowState + 0x13) % 128;
        if (sFlowStep % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        // The reset runs before the read, so the token returned reflects whatever resetSdkValues
        // left in the security manager.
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
     * This throws CoreException when not authenticated, checked before the argument, and
     * IllegalArgumentException on a null key. A null otaId, unknown key, key without vehicle or no
     * rows all return the conversion of an empty list.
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

        if (otaKey.getOtaId() != null) {
            Key dbKey = KeyStore.findByOtaId(otaKey.getOtaId().longValue());
            if (dbKey == null) {
                OtaLogger.log(Log.ERROR, "VehicleSynthesisService", "No key found with given parameter, abort command");
                dbVehicleSynthesisHistory = new ArrayList<>();
                sFlowState = (sFlowStep + 0x45) % 128;
            } else {
                if (dbKey.getVehicle() != null) {
                    // Ordering by _id DESC returns the newest synthesis rows first.
                    dbVehicleSynthesisHistory = new Select().from(VehicleSynthesis.class).where("Vehicle = ?", dbKey.getVehicle().getId().longValue()).orderBy("_id DESC").execute();
                    if (dbVehicleSynthesisHistory != null) {
                        sFlowStep = (sFlowState + 0x5b) % 128;
                        if (sFlowStep % 2 == 0) {
                            dbVehicleSynthesisHistory.size();
                            throw new NullPointerException();
                        }
                    }
                    // A null or empty query result is replaced by a fresh list, so the converter
                    // always receives a non-null list on every path.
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
     * A missing key, vehicle or last synthesis all pass null to the converter.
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

            // dbVehicle is tested first so getLastSynthesis is never called on a null vehicle.
            if (dbVehicle != null && dbKey.getVehicle().getLastSynthesis() != null) {
                dbLastVehicleSynthesis = dbKey.getVehicle().getLastSynthesis();
                sFlowState = (sFlowStep + 0x77) % 128;
            } else {
                OtaLogger.log(Log.WARN, "LastVehicleSynthesisService", "Last vehicle data not available");
                sFlowStep = (sFlowState + 0x45) % 128;
            }

        }
        OtaLastVehicleData data = DataConverter.convert(dbLastVehicleSynthesis);
        sFlowState = (sFlowStep + 0x2f) % 128;
        return data;
    }

    /**
     * Authentication is checked here on the caller's thread, so CoreException is thrown
     * synchronously. Argument errors from the worker run on the executor thread instead, and then
     * callback.success is never called.
     */
    protected void getVehicleDataHistory(final OtaKey otaKey, final DataLoader<List<OtaVehicleData>> callback) {
        sFlowStep = (sFlowState + 0x1f) % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the databaseExecutor thread, so the callback is invoked there
                // rather than on the caller's thread. The callback is dereferenced without a check
                // and must be non-null.
                List<OtaVehicleData> result = getVehicleDataHistory(otaKey);
                callback.success(result);
            }
        });
        sFlowState = (sFlowStep + 0x7b) % 128;
    }

    /**
     * Get the SecurityManager instance, creating it on first use.
     */
    private OtaSecurityManager getSecurityManager() {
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
        // This reports whether the device declares the BLE feature, not whether Bluetooth is
        // currently switched on.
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
        // A non-null default adapter means NFC hardware is present. It does not mean NFC is
        // enabled.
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

}
