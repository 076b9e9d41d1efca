package com.callebex.sdk.service;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.listener.BleManagerListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.api.callback.ApiErrorCallback;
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
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Service connecting the Android SDK to the CalleBex back-end and handling all the Key operations.
 */
public class CalleBexService2 extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ServiceListener,
        BleManagerListener {

    // Control-flow counters
    static int flowIndex;
    /**
     * Both counters are static, so every instance and every thread shares them. Each step reads
     * one counter, adds a constant and stores the result modulo 128 into the other. While the
     * counters stay non-negative, the stored values stay in 0..127.
     */
    static int stateValue;

    /**
     * mApi is used to make calls to the CalleBex API
     */
    Api mApi;
    /**
     * mBleManager is responsible for communicating with the car via Bluetooth Low Energy
     */
    BleManager mBleManager;
    /**
     * mUsedKey is the key currently used to send BLE messages
     */
    Key mUsedKey;

    /**
     * Guards the submission of key termination requests
     */
    private final Object locker = new Object();
    /**
     * mainThread is to make a sync code jump to UI thread
     */
    Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * databaseExecutor is to make an async code jump from UI thread to
     * private thread
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    public abstract static class Task2 {

        public abstract void execute2();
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
        // ((i | 0x68) << 1) - (i ^ 0x68) equals i + 0x68, and the next line subtracts one. For
        // example, stateValue 5 gives 5 + 104 - 1 = 108 in flowIndex.
        int i1 = ((i | 0x68) << 1) - (i ^ 0x68);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        // Authentication is checked first, so an unauthenticated caller gets CoreException even
        // when the request is null.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // Only a non-null request that passes isValid() reaches the API. Every other path falls
        // through to the IllegalArgumentException below.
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
        String message;
        // Null and invalid requests both throw IllegalArgumentException and differ only in the
        // message.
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
        // This is stateValue + 0x16, and the next line subtracts one. For example, stateValue 10
        // gives 10 + 22 - 1 = 31.
        int i1 = ((i | 0x16) << 1) - (i ^ 0x16);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        resetCheck:
        {
            // The SDK values are reset only for ACCESS_DENIED or ERROR_INVALID_AUTH_API_KEY. Any
            // other code skips straight to the callback.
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
            // The reset runs on the calling thread before the error is posted, so onApiError sees
            // the SDK already reset.
            resetSdkValues();
            int i4 = flowIndex + 59;
            stateValue = i4 % 128;
            int i5 = i4 % 2;
        }
        // A null callback is allowed: the reset still happens and nothing is posted.
        if (callback != null) {
            // Posting to the main looper makes onApiError run on the UI thread whichever thread
            // reported the failure.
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
            ((CalleBexService2) null).super$hashCode();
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
        // (i ^ 0x29 | i & 0x29) is i | 0x29 and the subtracted term is i ^ 0x29, so the result is
        // i + 41. For example, 3 gives 44.
        int i1 = ((i ^ 0x29 | i & 0x29) << 1) - (~i & 0x29 | i & ~0x29);
        stateValue = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : 1) == 0) {
            getSecurityManager().isAuthenticated();
            ((CalleBexService2) null).super$hashCode();
            throw null;
        }
        // As in createKey, authentication is checked before the request is looked at.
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

    protected void enableKey(OtaKeyRequest otaKeyRequest, final EnableKeyCallback callback) {
        int i = stateValue;
        // (i & 0x2f) + (i | 0x2f) equals i + 47. For example, 1 gives 48.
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

    protected void updateKey(OtaKeyRequest otaKeyRequest, final UpdateKeyCallback callback) {
        int i = flowIndex;
        int i1 = i & 5;
        int i2 = -(-(i | 5));
        // With i1 = i & 5 and i2 = i | 5, this works out to i + 5. For example, 2 gives 7.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateValue = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        if ((i4 == 0 ? 1 : 0) == 1) {
            getSecurityManager().isAuthenticated();
            ((CalleBexService2) null).super$hashCode();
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
        // The branches are listed in the opposite order from the other methods, but the message
        // for each case is the same.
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
        // Unlike validation and submission, the authentication check runs outside the lock.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // Holding locker makes validation and submission happen one caller at a time. The
        // single-thread executor then ends the keys one after another in that order.
        synchronized (locker) {
            if (otaKeyRequest == null || !otaKeyRequest.isValid()) {
                throw new IllegalArgumentException(otaKeyRequest == null ? "OtaKeyRequest object cannot be null"
                        : "OtaKeyRequest has missing mandatory fields");
            }
            // The key is ended later on databaseExecutor, not on the calling thread, so this
            // returns before the outcome is known.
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
        // (i1 ^ i2) + ((i2 & i1) << 1) is i1 + i2, which is (i & 0x5b) + (i | 0x5b) = i + 91.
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
        // ~i + (i << 1) equals i - 1, so stateValue becomes (flowIndex + 57) % 128. For example,
        // 10 gives 67.
        int i1 = ~i + ((i & ~0) << 1);
        int i2 = i1 % 128;
        stateValue = i2;
        if ((i1 % 2 == 0 ? 16 : 35) != 35) {
            throw null;
        }
        // Nothing is torn down unless a key is in use. With mUsedKey null, mBleManager is left as
        // it is.
        if ((mUsedKey != null ? 0 : 1) == 0) {
            if ((mBleManager != null ? 1 : 0) == 1) {
                i2 += 8;
                int i3 = i2 - 1;
                flowIndex = i3 % 128;
                int i4 = i3 % 2;
                OtaLogger.log(5, "CalleBexService", "killing bluetooth !");
                // The listener is detached before close so events raised while closing do not
                // reach this service. The field is then cleared so later calls see no manager.
                mBleManager.setListener(null);
                mBleManager.close();
                mBleManager = null;
                // Keep-alive is stopped only after the BLE manager is closed and cleared.
                stopKeepServiceAlive();
                int i5 = flowIndex;
                int i6 = ((i5 | 0x56) << 1) - (i5 ^ 0x56) - 1;
                stateValue = i6 % 128;
                int i7 = i6 % 2;
            }
            // The used key is released even when there was no BLE manager to close.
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
        // -(-x) is x and -~x - 1 is x, so this is (i & 0x2b) + (i | 0x2b) = i + 43.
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
        // This is reached only when isAuthenticated() returned false.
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
            ((CalleBexService2) null).super$hashCode();
            throw null;
        }
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // The field is read once into a local, so the null check and both getVehicle() calls use
        // the same Key even if mUsedKey changes meanwhile.
        Key mUsedKey = this.mUsedKey;
        int i3 = 0;
        // With no used key, this logs and returns null instead of throwing.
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
        // A key without a vehicle gives a null synthesis, which is still passed to the converter.
        if ((mUsedKey.getVehicle() == null ? 1 : 0) != 1) {
            Object[] objArr = new Object[1];
            long vehicleId = mUsedKey.getVehicle().getId().longValue();
            From from = new Select().from(VehicleSynthesis.class);
            objArr[0] = vehicleId;
            // The query filters on the vehicle id and sorts by _id descending, so executeSingle
            // returns the most recently stored synthesis for that vehicle, or null when there is
            // none.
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
            ((CalleBexService2) null).super$hashCode();
            throw null;
        }
        return data;
    }

    /**
     * Synchronizes the vehicle data on the database executor.
     */
    protected synchronized void syncVehicleData(final SyncVehicleDataCallback callback) {
        // flowIndex becomes (stateValue + 53) % 128. For example, 100 gives 153 % 128 = 25.
        int i = stateValue + 54 - 1;
        flowIndex = i % 128;
        int i1 = i % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // The synchronized modifier covers only the check and the submission. The sync itself runs
        // later on the database thread, after this method has returned.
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
        // i1 is i ^ 9 and i2 is (i & 9) << 1, and their sum is i + 9. For example, 4 gives 13.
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
            // Only a non-null request that passes isValid() is sent. Null and invalid requests get
            // separate messages below.
            if (otaVehicleRequest.isValid()) {
                // Only page and size are copied from the caller's request into the SDK request.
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
}
