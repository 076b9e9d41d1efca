package com.callebex.sdk.service;

import android.app.Service;
import android.content.pm.PackageManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.ble.callback.ConnectCallback;
import com.callebex.sdk.ble.callback.ConnectionEvents;
import com.callebex.sdk.ble.callback.DisconnectCallback;
import com.callebex.sdk.ble.callback.RtcSecurityContext;
import com.callebex.sdk.ble.callback.ScanCallback;
import com.callebex.sdk.ble.exception.BleException;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;
import java.util.HashMap;

/**
 * The {@link CalleBexService2} class manages the connection with the vehicles via BLE, the BLE devices scanning and
 * facilities some other operations on a mobile device.
 */
public class CalleBexService2 extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ServiceListener, ActionListener {

    static int controlCounter;
    static int controlState;

    Api mApi;
    Key mUsedKey;

    /**
     * Delegate called when a BLE event occurs
     */
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();

    /**
     * Whether the time has been set; cleared when disconnecting.
     */
    private boolean isTimeSet = false;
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
            // The BLE feature check runs before the null check. Without BLE support the call
            // returns false even for a valid listener, and the exception never leaves this method.
            if (!this.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_BLUETOOTH_LE)) {
                throw new BleException(BleError.BLE_NOT_AVAILABLE,
                                       "Bluetooth Low energy is not available");
            }
            if (listener != null) {
                // The same id replaces the earlier listener. This is only logged as a warning and
                // still returns true.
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
        // An unknown id is logged as an error and returns false; nothing is removed.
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
        // An unauthenticated SDK throws instead of reporting through disconnectCallback.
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
                    // The notification is removed on every disconnect, whether or not connect
                    // showed one.
                    log("disconnect", null, LogSource.EXTERNAL, "onDisconnected", null, true);
                    // remove connection notification
                    removeNotification();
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
            // Without a BLE manager, the error is reported as TOKENS_EMPTY. Scan and connect
            // report it the same way.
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
        // deviceType is ignored by the scan, so 2 has no effect on the result.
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

        if (getBleManager() == null) {
            if (scanCallback != null) {
                scanCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        // The callback may be null, so every forwarded event checks it first.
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
        // With no BLE manager, stopping is a silent no-op, unlike scan and connect, which report
        // TOKENS_EMPTY.
        if (getBleManager() != null) {
            getBleManager().stopScan();
        }
    }

    /**
     * Defaults to showing the connection notification.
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

        if (getBleManager() != null) {
            getBleManager().connect(new ConnectionListener(sdkEventsNotification, connectCallback));
        } else {
            if (connectCallback != null) {
                connectCallback.onBleError(BleError.TOKENS_EMPTY);
            }
        }
    }

    /**
     * One instance serves a single connect request. It is first passed to connect for link events
     * and later added as connect callback for the version read.
     */
    private final class ConnectionListener implements ConnectionEvents, ConnectCallback {
        private boolean showNotification;
        private BleConnectionCallback callback;

        ConnectionListener(boolean showNotif, BleConnectionCallback connectCallback) {
            this.showNotification = showNotif;
            this.callback = connectCallback;
        }

        /**
         * This fires when the link is up, but the caller is not told yet. The listener registers
         * itself as connect callback, and the caller's onConnected is only invoked from
         * onVersionsRead or onError.
         */
        @Override
        public final void onConnected(int rssi) {
            // Clear the versions from any earlier connection so that stale values are not seen
            // before onVersionsRead stores the new ones.
            csmVersion = null;
            bleVersion = null;
            log("connect", "showNotification::" + showNotification, LogSource.EXTERNAL,
                    "onConnected", "RSSI:" + String.valueOf(rssi), true);
            // add connection notification
            if (showNotification) {
                addNotification();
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

        /**
         * Store the versions before notifying, so the caller can read them inside its onConnected.
         */
        @Override
        public final void onVersionsRead(Float CsmVer, Float BleVer) {
            csmVersion = CsmVer;
            bleVersion = BleVer;
            if (callback != null) {
                callback.onConnected();
            }
        }

        /**
         * A BLE error at this stage still reports onConnected to the caller. csmVersion and
         * bleVersion then stay null, because onConnected cleared them.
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

        // Each of these early returns leaves setRtcTimeCallback uncalled, so the caller receives
        // neither success nor error.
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
                                       // The callback is handed on unchanged and may be null here;
                                       // the BLE manager reports the outcome of setting the time.
                                       getBleManager().setRtcTime(secureRtc, setRtcTimeCallback);
                                   }

                                   @Override
                                   public void onError(final SdkError sdkError) {
                                       if (setRtcTimeCallback != null) {
                                           // Map the API failure to the BleError carried by the
                                           // SdkError, so RTC failures reach the caller through
                                           // the BLE error path.
                                           setRtcTimeCallback.onBleError(sdkError.getError());
                                       }
                                   }
                               });
    }

    public abstract static class Task2 {
        public abstract void execute();
    }

    enum LogSource {
        CSM, EXTERNAL, INTERNAL
    }
}
