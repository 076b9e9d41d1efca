/*
 * Merges a newly received vehicle synthesis into the stored last-known state of the used key's
 * vehicle, and sends lock and unlock door commands over BLE. Each door command first requires the
 * security manager to report an authenticated session, and otherwise throws CoreException. It then
 * needs a BLE manager and a virtual key for mUsedKey. If either is missing, TOKENS_EMPTY goes to
 * the callback when one is given. The command itself goes to startAction with the session key, the
 * action, the key, the virtual key and a listener that wraps the callback. mUsedKey is read here
 * but not declared here, and saveSynthesis loads it from KeyStore when it is unset.
 */
package com.callebex.sdk.service;

import android.app.Service;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.receiver.ActionListener;
import com.callebex.sdk.core.receiver.ServiceListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.database.store.KeyStore;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;

public abstract class CalleBexService extends CalleBexService2 implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {

    // Control-flow counters
    static int flowState;
    static int flowCheck;


    /***********************************************************************
     * Save the given synthesis and update the last synthesis of the used key's vehicle
     * @param synthesis
     * @return the updated LastVehicleSynthesis, or null if it could not be updated
     */
    LastVehicleSynthesis saveSynthesis(final VehicleSynthesis synthesis) {
        // A null synthesis or a missing VIN returns null before any key lookup or save happens.
        if (synthesis == null || synthesis.getVin() == null) {
            return null;
        }

        // Load the used key if none is set
        if (mUsedKey == null) {
            // Runs only when no key is set yet. Later steps read mUsedKey again, so they rely on
            // setUsedKey having stored this key there.
            final Key storedKey = KeyStore.getUsedKey();
            if (storedKey == null) {
                OtaLogger.log(Log.ERROR, "CalleBexService", "No used key found ??!!");
                return null;
            }
            setUsedKey(storedKey);
        }

        // The synthesis is persisted before the vehicle check, so it stays saved even when the
        // method later returns null because the key has no vehicle.
        synthesis.save();

        this.syncVehicleData(null);

        // The key is copied to a local so every later step in this method works on one key object.
        final Key usedKey = mUsedKey;
        if (usedKey.getVehicle() == null) {
            OtaLogger.log(Log.ERROR, "LastVehicleSynthesisService", "No vehicle found in key object, abort command");
            return null;
        }
        LastVehicleSynthesis lastSynthesis = usedKey.getVehicle().getLastSynthesis();
        if (lastSynthesis == null) {
            // When the vehicle has no stored last synthesis yet, a fresh one starts from its
            // default field values and is filled in below.
            lastSynthesis = new LastVehicleSynthesis();
        }

        // Mileage: only keep a greater known value
        if (synthesis.getVehicleData().getMileageCurrent() != -1.0F) {
            // A mileage of -1 means unknown and is skipped. Stored mileage only ever grows: with
            // 12000 stored, an incoming 11950 leaves 12000 in place, while 12010 replaces it along
            // with its date and odometer unit.
            if (synthesis.getVehicleData().getMileageCurrent() > lastSynthesis.getMileage()) {
                lastSynthesis.setMileage(synthesis.getVehicleData().getMileageCurrent());
                lastSynthesis.setMileageDate(synthesis.getVehicleData().getDate().toDate());
                lastSynthesis.setOdometerUnit(synthesis.getVehicleData().getOdometerUnit());
            }
        }

        // Energy: update when changed and known
        if (synthesis.getVehicleData().getEnergyCurrent() != lastSynthesis.getEnergy()) {
            // Unlike mileage, energy can go down. Any known value (not -1) that differs from the
            // stored one replaces it, together with its type, unit and date.
            if (synthesis.getVehicleData().getEnergyCurrent() != -1.0F) {
                lastSynthesis.setEnergy(synthesis.getVehicleData().getEnergyCurrent());
                lastSynthesis.setEnergyType(synthesis.getVehicleData().getEnergyType());
                lastSynthesis.setFuelUnit(synthesis.getVehicleData().getFuelUnit());
                lastSynthesis.setEnergyDate(synthesis.getVehicleData().getDate().toDate());
            }
        }

        if (synthesis.getDoorsLocked() != null) {
            // Door lock state is overwritten only when the synthesis carries one, so null keeps
            // the previous state.
            lastSynthesis.setDoorsLocked(synthesis.getDoorsLocked());
        }

        // Engine state is always overwritten, with no unknown value to skip.
        lastSynthesis.setEngineRunning(synthesis.getVehicleData().isEngineRunning());

        if (synthesis.getChargingDate() != null) {
            // The charging fields are copied as a group, and only when a charging date is present.
            lastSynthesis.setChargingStatus(synthesis.getChargingStatus());
            lastSynthesis.setPlugStatus(synthesis.getPlugStatus());
            lastSynthesis.setBatteryLevel(synthesis.getBatteryLevel());
            lastSynthesis.setChargingDate(synthesis.getChargingDate());
        }

        // Position: only when both coordinates are set
        if (synthesis.getLongitude() != 0.0F && synthesis.getLatitude() != 0.0F) {
            // Reached only when neither coordinate is exactly 0.0. A fix with a zero latitude or
            // longitude is treated as unset, and the previous position and GPS date remain.
            lastSynthesis.setLatitude(synthesis.getLatitude());
            lastSynthesis.setLongitude(synthesis.getLongitude());
            lastSynthesis.setGpsDate(synthesis.getGpsDate());
        }

        // These fields always take the latest synthesis's values, whatever they are.
        lastSynthesis.setDate(synthesis.getVehicleData().getDate().toDate());
        lastSynthesis.setBatteryVoltage(synthesis.getVehicleData().getBatteryVoltage());
        lastSynthesis.setActiveDtcErrorCode(synthesis.getVehicleData().getActiveDtcErrorCode());
        lastSynthesis.setConnectedToLoader(synthesis.getVehicleData().isConnectedToLoader());
        lastSynthesis.setMalfunctionIndicatorLamp(synthesis.getVehicleData().isMalfunctionIndicatorLamp());
        // The merged record is saved and then returned to the caller.
        lastSynthesis.save();
        return lastSynthesis;
    }


    /***********************************************************************
     * Unlock the vehicle
     * @param immediate
     * @param callback
     */
    protected void unlockDoors(final boolean immediate, final BleUnlockDoorsCallback callback) {
        // Authentication is checked before anything else, so an unauthenticated call throws even
        // when no callback is given.
        if (getSecurityManager().isAuthenticated()) {
            // Get the ble manager
            final BleManager bleManager = getBleManager();
            if (bleManager != null) {
                // Get the virtual key
                final VirtualKey virtualKey = KeyService.getVirtualKey(mUsedKey, true);
                // The virtual key is fetched for mUsedKey with the flag true. A null result
                // reports TOKENS_EMPTY, and no command is sent.
                if (virtualKey != null) {
                    // Send the message
                    getBleManager().startAction(immediate, getSecurityManager().getSessionKey(), VehicleAction.UNLOCK_DOORS, mUsedKey, virtualKey, new UnlockDoorsListener(CalleBexService.this, callback, immediate));
                }
                else {
                    if (callback != null) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
            }
            else {
                // A missing BLE manager is reported with the same TOKENS_EMPTY error as a missing
                // virtual key.
                if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                }
            }
        }
        else {
            // Throw an exception, because an authentication must be done before to send the command
            throw new CoreException("The SDK is not authenticated.");
        }
    }

    /***********************************************************************
     * Unlock the vehicle
     * @param immediate
     * @param authenticationStart
     * @param callback
     */
    protected void unlockDoors(final boolean immediate, final boolean authenticationStart, final BleUnlockDoorsCallback callback) {
        if (getSecurityManager().isAuthenticated()) {
            // Get the ble manager
            final BleManager bleManager = getBleManager();
            if (bleManager != null) {
                // By default, the vehicle action is set to UNLOCK_DOORS
                VehicleAction vehicleAction = VehicleAction.UNLOCK_DOORS;

                // From CSM version 12, unlock without authentication start when it is not requested
                if (csmVersion != null && csmVersion >= 12.0F) {
                    // authenticationStart matters only when csmVersion is known and at least 12.
                    // With 11.5 and false the action stays UNLOCK_DOORS, while with 12.0 and false
                    // it becomes UNLOCK_DOORS_NO_AUTH_START.
                    if (!authenticationStart) {
                        vehicleAction = VehicleAction.UNLOCK_DOORS_NO_AUTH_START;
                    }
                }

                // Get the virtual key
                final VirtualKey virtualKey = KeyService.getVirtualKey(mUsedKey, true);
                if (virtualKey != null) {
                    // Unlike the two-argument overload, the listener here also receives the
                    // authenticationStart flag along with the callback and the immediate flag.
                    getBleManager().startAction(immediate, getSecurityManager().getSessionKey(), vehicleAction, mUsedKey, virtualKey, new UnlockDoorsAuthListener(CalleBexService.this, callback, authenticationStart, immediate));
                } else {
                    if (callback != null) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
            }
            else {
                if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                }
            }
        }
        else {
            // Throw an exception, because an authentication must be done before to send the command
            throw new CoreException("The SDK is not authenticated.");
        }
    }

    /**
     * Follows the same checks as the unlock overloads: it throws when unauthenticated, reports
     * TOKENS_EMPTY for a missing BLE manager or virtual key, and otherwise starts LOCK_DOORS with
     * a LockDoorsListener.
     */
    protected void lockDoors(final boolean immediate, final BleLockDoorsCallback callback) {
        if (getSecurityManager().isAuthenticated()) {
            final BleManager bleManager = getBleManager();
            if (bleManager != null) {
                // Get the virtual key
                final VirtualKey virtualKey = KeyService.getVirtualKey(mUsedKey, true);
                if (virtualKey != null) {
                    getBleManager().startAction(immediate, getSecurityManager().getSessionKey(), VehicleAction.LOCK_DOORS, mUsedKey, virtualKey, new LockDoorsListener(CalleBexService.this, callback, immediate));
                } else {
                    if (callback != null) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
            }
            else {
                if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                }
            }
        }
        else {
            // Throw an exception, because an authentication must be done before to send the command
            throw new CoreException("The SDK is not authenticated.");
        }
    }


    /**
     * A unit of work reduced to one execute method, whose body each subclass supplies.
     */
    public abstract static class Task {
        public abstract void execute();
    }

}
