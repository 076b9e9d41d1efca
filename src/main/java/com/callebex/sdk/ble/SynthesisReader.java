/*
 * Reads a vehicle synthesis over BLE in steps, each guarded by a numbered timeout of timeoutMs.
 * startTimeout arms timeout 0 for the first synthesis part, and decodeSynthesis then arms timeout
 * 1 for the GPS position. decodeGpsPosition either finishes or, when the first part announced a
 * second part, arms timeout 2 for that part. The synthesis, GPS position and optional phone
 * location are kept in fields across these calls and merged by buildFinalSynthesis into the
 * VehicleSynthesis passed to onSynthesisReceived. An empty or invalid part, or a reached timeout,
 * ends the read through onSynthesisError.
 */
package com.callebex.sdk.ble;

import android.Manifest;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.callebex.sdk.core.converter.EventConverter;
import com.callebex.sdk.core.util.HexCodec;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.GpsPosition;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.CalleBexService2;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.object.SyncState;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * ActionCallback to handle Synthesis retrieval
 *
 */
abstract class SynthesisReader extends ActionCallbackBase {

    /**
     * Null until the first part is decoded, and decodeSynthesis uses that to tell the first part
     * from the second; it is never reset here, so every later call counts as a second part.
     */
    private Synthesis synthesis;
    private GpsPosition gpsPosition;
    private Location phoneLocation;
    /**
     * Set from the flag byte of the first part; when true, decodeGpsPosition waits for the second
     * part instead of delivering.
     */
    private boolean gpsPending = false;
    /**
     * Bound to the main looper, so timeout errors reach onSynthesisError on the main thread
     * whatever thread fired the timeout.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Phone GPS is off here, so the result carries only the GPS position decoded from the vehicle
     * bytes.
     */
    public SynthesisReader(final Key key) {
        super("Synthesis");
        this.key = key;
        timeoutMs = 6000;
        phoneGpsEnabled = false;
        apiClient = null;
    }

    /**
     * With phoneGpsEnabled true and a connected apiClient, the phone's last known location is
     * added to the result if location permission is granted.
     */
    public SynthesisReader(Key key, final boolean phoneGpsEnabled, final GoogleApiClient apiClient) {
        super("Synthesis");
        this.key = key;
        timeoutMs = 6000;
        this.phoneGpsEnabled = phoneGpsEnabled;
        this.apiClient = apiClient;
    }

    private final int timeoutMs;
    private final GoogleApiClient apiClient;
    private final boolean phoneGpsEnabled;
    private final Key key;

    /**
     * Arms timeout 0, the wait for the first synthesis part; call it when the read begins.
     */
    public final void startTimeout() {
        startTimeOut(0, timeoutMs);
    }

    final void decodeSynthesis(byte[] bArr) {
        OtaLogger.log(2, "Synthesis", "decode Synthesis: " + HexCodec.toHexString(bArr));
        // Stage and timeout ids follow the order of parts: 0 for the first synthesis part, 1 for
        // the GPS position, 2 for the second synthesis part.
        setStage(this.synthesis == null ? 0 : 2);
        // the part arrived in time: its own timeout (0 for the first part, 2 for the second) ends
        stopTimeOut(this.synthesis == null ? 0 : 2);
        // Checked after the timeout is stopped, so a bad part reports one error instead of also
        // timing out.
        if (bArr == null || bArr.length == 0 || key == null) {
            onSynthesisError(BleError.UNKNOWN);
            return;
        }
        if (this.synthesis != null) {
            Synthesis synthesis = this.synthesis;
            StringBuilder sb = new StringBuilder();
            // The second part's hex is appended to the first part's raw hex, and the joined string
            // is validated again.
            sb.append(this.synthesis.getRawSynthesis());
            // the last byte is not part of the synthesis data
            sb.append(HexCodec.toHexString(Arrays.copyOfRange(bArr, 0, bArr.length - 1)));
            synthesis.setRawSynthesis(sb.toString());
            if (!this.synthesis.isSynthesisValid()) {
                onSynthesisError(BleError.UNKNOWN);
                return;
            }
            // Delivers only when the GPS position is already decoded; otherwise this call delivers
            // nothing.
            if (gpsPosition != null) {
                onSynthesisReceived(buildFinalSynthesis());
            }
            return;
        }
        // the last byte is not part of the synthesis data
        this.synthesis = new Synthesis(HexCodec.toHexString(Arrays.copyOfRange(bArr, 0, bArr.length - 1)));
        // For bytes AB CD 01, the synthesis is built from the hex of AB CD, and if it is valid
        // gpsPending becomes true.
        if (!this.synthesis.isSynthesisValid()) {
            onSynthesisError(BleError.UNKNOWN);
            return;
        }
        // a last byte of 1 announces a second synthesis part
        this.gpsPending = bArr[bArr.length - 1] == 1;
        startTimeOut(1, timeoutMs);
    }

    final void decodeGpsPosition(final byte[] bArr) {
        OtaLogger.log(2, "Synthesis", "decode GPS position: " + HexCodec.toHexString(bArr));
        // Timeout 1 is stopped before the byte check, so an empty position reports an error
        // instead of a timeout.
        setStage(1);
        stopTimeOut(1);
        if (bArr != null && bArr.length != 0) {
            this.gpsPosition = new GpsPosition(bArr);
            // Phone location is optional: each failed condition only logs, and the result is still
            // built from the decoded GPS position.
            if (!(this.phoneGpsEnabled)) {
                OtaLogger.log(3, "Synthesis", "GPS Phone reading has been deactivated");
            } else if (ActivityCompat.checkSelfPermission(CalleBexService2.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0
                    && ActivityCompat.checkSelfPermission(CalleBexService2.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                OtaLogger.log(3, "Synthesis", "GPS Permission not granted");
            } else if (apiClient != null && apiClient.isConnected()) {
                Location location;
                try {
                    // Any exception leaves location null, which is then logged as not available.
                    location = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
                } catch (Exception e) {
                    OtaLogger.log(5, "Synthesis", "GPS permission is not present");
                    location = null;
                }
                // Mocked locations are rejected, so only a real fix reaches the result.
                if (location != null && !location.isFromMockProvider()) {
                    OtaLogger.log(4, "Synthesis", "GPS captured from phone GPS");
                    this.phoneLocation = location;
                } else {
                    StringBuilder sb = new StringBuilder("GPS position from phone is ");
                    sb.append(location == null ? "not available" : "mocked");
                    OtaLogger.log(3, "Synthesis", sb.toString());
                }
            } else {
                OtaLogger.log(3, "Synthesis", "GPS Google API Client is not connected");
            }
            // When a second part was announced, delivery moves to decodeSynthesis, which runs once
            // that part arrives.
            if (gpsPending) {
                startTimeOut(2, timeoutMs);
            } else {
                onSynthesisReceived(buildFinalSynthesis());
            }
            return;
        }
        onSynthesisError(BleError.UNKNOWN);
    }

    /**
     * Update synthesis with gps data
     *
     * @return the composed synthesis, else null if no key is set
     */
    private VehicleSynthesis buildFinalSynthesis() {
        // In this case onSynthesisReceived receives null.
        if (key == null) {
            OtaLogger.log(6, "Synthesis", "build final synthesis aborted!");
            return null;
        }
        VehicleSynthesis vehicleSynthesis = EventConverter.toVehicleSynthesis(this.synthesis, this.gpsPosition);
        vehicleSynthesis.initialize();
        vehicleSynthesis.setKey(this.key);
        vehicleSynthesis.setSyncState(SyncState.NEW);
        vehicleSynthesis.setKeyId(this.key.getKeyId());
        // A captured phone location is written last, so it takes precedence over any accuracy,
        // date or coordinates the converter set; the coordinates are narrowed from double to
        // float.
        if (this.phoneLocation != null) {
            vehicleSynthesis.setGpsAccuracy(this.phoneLocation.getAccuracy());
            // getTime is epoch milliseconds, converted through a Joda DateTime to a
            // java.util.Date.
            vehicleSynthesis.setGpsDate(new DateTime(this.phoneLocation.getTime()).toDate());
            vehicleSynthesis.setLatitude((float) this.phoneLocation.getLatitude());
            vehicleSynthesis.setLongitude((float) this.phoneLocation.getLongitude());
        }
        return vehicleSynthesis;
    }

    /**
     * Called for empty or invalid parts and for timeouts; after a timeout it runs on the main
     * thread.
     */
    public abstract void onSynthesisError(BleError bleError);

    public abstract void onSynthesisReceived(VehicleSynthesis vehicleSynthesis);

    /**
     * Tells the caller whether a second synthesis part is still expected after the GPS position.
     */
    final boolean isGpsPending() {
        return this.gpsPending;
    }

    /**
     * Every timeout, whatever its id, ends the read with TIME_OUT_VEHICLE_DATA; the id only
     * selects the log message.
     */
    @Override
    public final void onTimeOutReached(int i) {
        if (i == 0) {
            OtaLogger.log(6, "Synthesis", "Time out when reading first synthesis part");
        } else if (i == 1) {
            OtaLogger.log(6, "Synthesis", "Time out when reading gps position");
        } else if (i == 2) {
            OtaLogger.log(6, "Synthesis", "Time out when reading second synthesis part");
        } else {
            OtaLogger.log(6, "Synthesis", "onTimeOutReached ID#" + String.valueOf(i));
        }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                SynthesisReader.this.onSynthesisError(BleError.TIME_OUT_VEHICLE_DATA);
            }
        });
    }
}
