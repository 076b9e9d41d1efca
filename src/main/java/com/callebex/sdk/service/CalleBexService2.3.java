package com.callebex.sdk.service;

import android.app.Service;
import android.util.Log;
import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.core.d.ActionListener;
import com.callebex.sdk.core.d.NfcReceiver;
import com.callebex.sdk.core.d.ServiceListener;
import com.callebex.sdk.core.e.DataConverter;
import com.callebex.sdk.core.e.EventConverter;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.c.KeyStore;
import com.callebex.sdk.nfc.NfcHelper;
import com.callebex.sdk.nfc.c.NfcException;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.nfc.enumerator.NfcError;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    // Counters updated throughout the class.
    static int branchCounter;
    static int branchState;

    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();

    private NfcReceiver nfcReceiver;

    Key mUsedKey;

    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * Passes the last event and vehicle data read over NFC to the callback,
     * or reports an NFC error to it.
     *
     * @param callback receives the last NFC data or the error
     */
    protected void getLastNfcData(LastNfcDataCallback callback) {
        // This check sits outside the try, so a CoreException goes to the caller and the callback
        // is never told.
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        NfcException error;
        try {
            if(!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }

            Synthesis vehicleData = getLastNfcVehicleData();
            VehicleSynthesis synthesis = new VehicleSynthesis();
            if (vehicleData != null) {
                synthesis.setSynthesis(vehicleData.getRawSynthesis());
            } else {
                // Dropping the synthesis here makes the check below fail, so missing vehicle data
                // takes the NO_OPERATION path.
                synthesis = null;
            }
            List<EventValue> eventValues = getLastNfcEvents();
            // Both vehicle data and at least one event are required; either missing is reported to
            // the callback as NO_OPERATION.
            if (synthesis != null && eventValues != null && !eventValues.isEmpty()) {
                if (callback != null) {
                    // Only the first event in the list is converted and passed on; any others are
                    // ignored.
                    OtaEvent otaEvent = EventConverter.toOtaEvent(eventValues.get(0).getEventByte());
                    OtaVehicleData otaVehicleData = DataConverter.toOtaVehicleData(synthesis);
                    callback.onNfcLastData(otaEvent, otaVehicleData);
                }
            } else {
                throw new NfcException("No NFC operation occurred", NfcError.NO_OPERATION);
            }

            // Returning here means the error branch below runs only when an NfcException was
            // caught.
            return;
        } catch (NfcException e) {
            error = e;
        }
        // With a null callback, the NFC error is dropped silently.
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
        try {
            // NFC support is checked first, so on an unsupported device that reason is logged even
            // when the callback is null.
            if (!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }
        } catch (NfcException e) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "Cannot register NFC listener because: " + e.getMessage());
            return false;
        }
        // Null callbacks are never stored, so a non-null get(id) always means the id is
        // registered.
        if (nfcEventCallback == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "NfcEventCallback can not be null");
            return false;
        }
        // An existing id is overwritten by put below; only a warning is logged.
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
        if (mNfcEventCallback.get(id) == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "No NFC listener registered with the id " + id);
            return false;
        }

        OtaLogger.log(Log.DEBUG, "CalleBexService", "Unregister NFC listener with id " + id);
        // The check above already found a non-null entry, so this is true unless the map changes
        // in between.
        boolean removed = mNfcEventCallback.remove(id) != null;
        return removed;
    }

    /**
     * Debugging purposes only
     */
    protected void debugSetAccessDevice(String deviceAccessID, String phoneNumber) {
        // Outside debug mode this only logs an error and leaves the access device unchanged.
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
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        // The single-thread executor runs key loads one at a time, in submission order, off the
        // calling thread.
        databaseExecutor.execute(new KeysLoadTask(this, callback));
    }

    /**
     * @return all the keys available on the device.
     */
    protected List<OtaKey> getLocalKeys() {
        if (!getSecurityManager().isAuthenticated()) throw new CoreException("The SDK is not authenticated.");
        // This reads the database on the calling thread, unlike the loader overload.
        List<Key> keys = new Select().from(Key.class).execute();
        return DataConverter.toCalleBex(keys);
    }

    protected boolean isAuthenticated() {
        return getSecurityManager().isAuthenticated();
    }

    enum LogSource {CSM, EXTERNAL, INTERNAL}

    private List<EventValue> getLastNfcEvents() {
        NfcHelper nfcHelper = new NfcHelper(getApplicationContext());
        return nfcHelper.getEvents();
    }

    private Synthesis getLastNfcVehicleData() {
        NfcHelper nfcHelper = new NfcHelper(getApplicationContext());
        return nfcHelper.getVehicleData();
    }

    protected OtaKey getUsedKey() {
        // The current key is loaded once and cached; if the store has none, the lookup is retried
        // on the next call.
        if (mUsedKey == null)
            mUsedKey = KeyStore.getCurrentKey();
        return DataConverter.toOtaKey(mUsedKey);
    }

    final void setUsedKey(Key usedKey) {
        mUsedKey = usedKey;
        // The receiver may not exist yet; the key is still kept in mUsedKey for getUsedKey.
        if (nfcReceiver != null) {
            nfcReceiver.setKey(usedKey);
        }
    }

    public static abstract class Task2 {
        public abstract void execute2();
    }
}
