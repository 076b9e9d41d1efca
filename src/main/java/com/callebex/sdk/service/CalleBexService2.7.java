package com.callebex.sdk.service;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.service.SynthesisCallback;
import com.callebex.sdk.core.converter.DataConverter;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.exception.CoreException;

/**
 * Service that runs vehicle actions and data reads over BLE for the key held in mUsedKey, and
 * reports results through optional listener callbacks.
 */
public class CalleBexService2 extends Service
        implements ServiceListener, ActionListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    static int primaryCounter;
    static int secondaryCounter;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Key that every action and data request below is sent for.
     */
    Key mUsedKey;

    /**
     * Reads vehicle data for mUsedKey. Both results and BLE errors go to dataCallback, which may
     * be null.
     */
    protected void getVehicleData(final BleVehicleDataCallback dataCallback) {

        // CoreException is unchecked, so an unauthenticated call fails at once on the caller's
        // thread and never reaches the callback.
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getSecret(), new SynthesisCallback() {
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
     * Sends ENABLE_ENGINE for mUsedKey. Setup failures are reported synchronously through the
     * callback, which may be null.
     */
    protected void enableEngine(boolean async, final BleEnableEngineCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        // A missing BLE manager is reported as TOKENS_EMPTY, the same error as a missing virtual
        // key.
        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        // With no matching virtual key, no action is started.
        VirtualKey selectedVirtualKey = KeyService.findVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSecret(), VehicleAction.ENABLE_ENGINE, mUsedKey, selectedVirtualKey,
                new BleActionCallback() {
                    @Override
                    public void onActionPerformed(byte[] platform) {
                        log("enableEngine", null, LogSource.EXTERNAL, "onActionPerformed", null, false);

                        // execute2 runs right away, so the callback fires on whatever thread
                        // delivered the BLE result, not on mainThread.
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
     * Same flow as enableEngine, but sends DISABLE_ENGINE and reports onEngineDisabled.
     */
    protected void disableEngine(boolean async, final BleDisableEngineCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        VirtualKey selectedVirtualKey = KeyService.findVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSecret(), VehicleAction.DISABLE_ENGINE, mUsedKey, selectedVirtualKey,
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
     * Same flow as enableEngine, but sends UNNAMED_ACTION_SIX and reports onActionPerformed.
     */
    protected void unnamedActionSix(boolean async, final BleUnnamedActionSixCallback callback) {
        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        if(getBleManager() == null){

            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        VirtualKey selectedVirtualKey = KeyService.findVirtualKey(mUsedKey, true);

        if(selectedVirtualKey == null){
            if(callback != null)
                callback.onBleError(BleError.TOKENS_EMPTY);
            return;
        }

        getBleManager().startAction(async, getSecurityManager().getSecret(), VehicleAction.UNNAMED_ACTION_SIX, mUsedKey, selectedVirtualKey,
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
     * Logs the synthesis, saves it, then posts the outcome to the main thread. A synthesis only
     * counts as valid when it and its description are non-null.
     */
    final void handleCsmDataCallback(String from, final BleVehicleDataCallback callback, final VehicleSynthesis synthesis) {
        {

            // Placeholder for the log line when the synthesis or its description is null.
            String error = "Error";

            if(synthesis != null && synthesis.getDescription() != null)
                error = synthesis.getDescription();

            log(from, null, LogSource.EXTERNAL, "onCsmData::" + error, null, true);
        }

        // Saving happens before the null check, so it runs even for a synthesis that will be
        // reported as aborted.
        final LastVehicleSynthesis lastSynthesis = saveSynthesis(synthesis);

        if(callback != null){
            if(synthesis != null && synthesis.getDescription() != null) {

                // The saved last synthesis is posted before the fresh one. The listener therefore
                // sees two updates, and the current data always arrives last.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(DataConverter.fromLastSynthesis(lastSynthesis));
                    }
                });

                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(DataConverter.fromSynthesis(synthesis));
                    }
                });
            } else {

                    // A null synthesis or description becomes OPERATION_ABORTED instead of a data
                    // update.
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
     * Any failure while reading the state is logged and returned as DISCONNECTED, so callers never
     * see an exception from this step.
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
     * True only when the state is CONNECTED. Errors are logged and give false.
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
     * Unlike the state queries, this does not catch errors from the BLE manager.
     */
    protected boolean isOperationInProgress() {

        if(!getSecurityManager().isAuthenticated())
            throw new CoreException("The SDK is not authenticated.");

        return getBleManager().isBusy();
    }

    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    /**
     * Wraps a callback invocation. It has no threading of its own and runs wherever execute2 is
     * called.
     */
    public static abstract class Task2 {
        public abstract void execute2();
    }

}
