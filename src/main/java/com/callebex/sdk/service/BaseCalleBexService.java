/*
 * Runs the SDK's background Android service: at creation it sets up time and database libraries,
 * builds the API client for the environment saved in preferences, logs a device banner, and starts
 * the Bluetooth and NFC receivers and a location-enabled Google API client, which onDestroy
 * undoes. The saved environment drives both the API client and resets: changing it wipes every
 * stored key and vehicle table and clears authentication. switchToKey and openSession both depend
 * on the security manager's authenticated flag, and switchToKey reports its result on the main
 * thread after a lookup on the database executor.
 */
package com.callebex.sdk.service;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.receiver.ActionListener;
import com.callebex.sdk.core.receiver.BleStateReceiver;
import com.callebex.sdk.core.receiver.NfcReceiver;
import com.callebex.sdk.core.receiver.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.nfc.NfcHelper;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.danlew.android.joda.JodaTimeAndroid;

public class BaseCalleBexService extends CalleBexService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    // Counters shared with the control-flow checks of the rest of the class.
    static int flowState;
    static int flowMirror;


    /**
     * Unit of work that callers run through execute().
     */
    public abstract static class Task {
        public abstract void execute();
    }

    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    /**
     * Order matters: JodaTime and ActiveAndroid are initialised before any date handling or table
     * access, and the API client exists before the receivers and Google client start.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        JodaTimeAndroid.init(this);
        ActiveAndroid.initialize(this, false);
        resetLogState();

        mContext = getApplicationContext();

        SharedPreferences preferences = getSharedPreferences("CalleBexService", MODE_PRIVATE);
        // The environment name is stored under the key PRODUCTION and falls back to
        // Url.PRODUCTION; a stored string that is not a Url constant makes valueOf throw
        // IllegalArgumentException.
        Url url = Url.valueOf(preferences.getString("PRODUCTION", Url.PRODUCTION.toString()));

        initializeApi();

        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK KeyCore Android v3.12.4");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK Environment " + url.toString() + " : " + url.getUrl());
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK APP ID key " + getSecurityManager().getAppKey());
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support NFC ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support BLE ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Manufacturer " + Build.MANUFACTURER);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Model " + Build.MODEL);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device API version " + Build.VERSION.SDK_INT);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");

        initBroadcastReceivers();
        initGoogleApiClient();
    }

  
    /**
     * The client is built once with this service as its connection and failure listener, but
     * connect() is called on every invocation.
     */
    private void initGoogleApiClient() {

        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        googleApiClient.connect();
    }

    /**
     * The null checks stop a second registration of either receiver.
     */
    private void initBroadcastReceivers() {

        if (bleStateReceiver == null) {
            bleStateReceiver = new BleStateReceiver(this);
            // Registered with the system, so Bluetooth adapter state changes from outside the app
            // reach this receiver.
            registerReceiver(bleStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }

        if (nfcReceiver == null) {
            nfcReceiver = new NfcReceiver(new NfcHelper(this), this);
            // Registered with LocalBroadcastManager, so only in-process broadcasts with the action
            // com.callebex.sdk.NFC_EVENT are delivered.
            LocalBroadcastManager.getInstance(this).registerReceiver(nfcReceiver, new IntentFilter("com.callebex.sdk.NFC_EVENT"));
        }

    }

    /**
     * Each unregister is wrapped separately so a failure on the first, such as a receiver that was
     * never registered, does not skip the second.
     */
    private void destroyBroadcastReceivers() {

        if (bleStateReceiver != null)
            try {
                unregisterReceiver(bleStateReceiver);
            } catch (Exception ignored) {
            }

        if (nfcReceiver != null)
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(nfcReceiver);

            } catch (Exception ignored) {
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyBroadcastReceivers();
        googleApiClient.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }


    /**
     * Wipes local data and authentication: the synthesis, virtual key, vehicle and key tables are
     * cleared in this order, then the service is rebuilt for the stored environment.
     */
    void resetSdkValues() {
        OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() erase all data");
        try {
            new Delete().from(VehicleSynthesis.class).execute();
            new Delete().from(LastVehicleSynthesis.class).execute();
            new Delete().from(VirtualKey.class).execute();
            new Delete().from(Vehicle.class).execute();
            new Delete().from(Key.class).execute();

        } catch (Exception e) {
            OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() Exception: " + e.getLocalizedMessage());
        }
        getSecurityManager().setAuthenticated(false);
        isTimeSet = false;
        killBluetooth();
        OtaLogger.log(Log.DEBUG, "CalleBexService", "New AccessDeviceToken generated");
        SharedPreferences preferences = getSharedPreferences("CalleBexService", MODE_PRIVATE);
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(preferences.getString("PRODUCTION", Url.PRODUCTION.toString())));
    }

    private void initializeApi() {
        SharedPreferences preferences = getSharedPreferences("CalleBexService", MODE_PRIVATE);
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(preferences.getString("PRODUCTION", Url.PRODUCTION.toString())));
    }




    /**
     * A null url or a url equal to the stored one leaves data untouched; only a real change
     * triggers resetSdkValues.
     */
    protected void configureEnvironment(Url url) {

        if (null == url) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "configureEnvironment() field missing");
            return;
        }

        SharedPreferences preferences = getSharedPreferences("CalleBexService", MODE_PRIVATE);

        if (Url.valueOf(preferences.getString("PRODUCTION", Url.PRODUCTION.toString())) == url) {
            OtaLogger.log(Log.WARN, "CalleBexService", "configureEnvironment() Environment already configured with this value");
            return;
        }
        // resetSdkValues still reads the old environment from preferences and builds an Api for
        // it; the Api built after saving the new value replaces that one.
        resetSdkValues();
        preferences.edit().putString("PRODUCTION", url.toString()).apply();
        mApi = new com.callebex.sdk.api.Api(this, url);
    }

    /**
     * Throws CoreException when not authenticated and NullPointerException for a null key, a null
     * OTA id or an id of 0.
     */
    protected void switchToKey(final OtaKey key, final SwitchToKeyCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        if (key == null || key.getOtaId() == null || key.getOtaId().longValue() == 0L)
            throw new NullPointerException("key cannot be null");

        // If the requested id matches the key in use, no lookup runs and the callback gets the
        // current key. For example, calling twice with id 42 queries the database only on the
        // first call.
        if (mUsedKey != null && mUsedKey.getOtaId().equals(key.getOtaId())) {
            OtaLogger.log(Log.WARN, "CalleBexService", "Key is already used");
            if(callback != null)
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onKeySwitched(getUsedKey());
                    }
                });
            return;
        }

        // The lookup runs on the database executor, and its result is written to mUsedKey there.
        // The callback is always posted to the main thread, so callers never receive it on the
        // executor thread.
        databaseExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        mUsedKey = Key.getKeyByOtaIdOrLast(key.getOtaId());
                        if(callback != null)
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onKeySwitched(getUsedKey());
                            }
                        });
                    }
                }
        );
    }


    protected String getAppId() {
        return getSecurityManager().getAppKey();
    }


    /**
     * A null or invalid request throws IllegalArgumentException before the authentication check,
     * even if a session is already open.
     */
    protected void openSession(final OtaSessionRequest otaSessionRequest, final AuthenticateCallback callback) {

        if (otaSessionRequest == null)
            throw new IllegalArgumentException("OtaSessionRequest object cannot be null");

        if (!otaSessionRequest.isValid())
            throw new IllegalArgumentException("OtaSessionRequest has missing mandatory fields");

        // When already authenticated, no new session is opened and onAuthenticated runs
        // immediately on the calling thread.
        if (getSecurityManager().isAuthenticated()) {
            if (callback != null) callback.onAuthenticated();
            return;
        }
        openInternalSession(otaSessionRequest, callback);
    }
}
