// Stand-in for the CalleBex vendor SDK, which no registry here serves: vehicle data read from the car box.
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleData;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import java.util.Date;

public class VehicleSynthesis extends Model {
    private Vehicle vehicle;
    private String vin;
    private String description;
    private Boolean doorsLocked;
    private VehicleData vehicleData = new VehicleData(false);
    private Synthesis synthesis;

    private Key key;

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    private Long keyId;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    private SyncState syncState;

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    private OtaOperation operation;

    public OtaOperation getOperation() {
        return operation;
    }

    public void setOperation(OtaOperation operation) {
        this.operation = operation;
    }

    private OtaState state;

    public OtaState getState() {
        return state;
    }

    public void setState(OtaState state) {
        this.state = state;
    }

    private DoorsState doorsState;

    public DoorsState getDoorsState() {
        return doorsState;
    }

    public void setDoorsState(DoorsState doorsState) {
        this.doorsState = doorsState;
    }

    private int actionId;

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    private float gpsAccuracy;

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    private Date gpsDate;

    public Date getGpsDate() {
        return gpsDate;
    }

    public void setGpsDate(Date gpsDate) {
        this.gpsDate = gpsDate;
    }

    private float latitude;

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    private float longitude;

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    private Date chargingDate;

    public Date getChargingDate() {
        return chargingDate;
    }

    public void setChargingDate(Date chargingDate) {
        this.chargingDate = chargingDate;
    }

    private String chargingStatus;

    public String getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    private String plugStatus;

    public String getPlugStatus() {
        return plugStatus;
    }

    public void setPlugStatus(String plugStatus) {
        this.plugStatus = plugStatus;
    }

    private Float batteryLevel;

    public Float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public VehicleSynthesis() {
    }

    public VehicleSynthesis(Vehicle vehicle, String vin, String description, boolean doorsLocked, boolean engineRunning) {
        this.vehicle = vehicle;
        this.vin = vin;
        this.description = description;
        this.doorsLocked = doorsLocked;
        this.vehicleData = new VehicleData(engineRunning);
    }

    public void initialize() {
    }

    public String getVin() {
        return vin;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDoorsLocked() {
        return doorsLocked;
    }

    public VehicleData getVehicleData() {
        return vehicleData;
    }

    public Synthesis getSynthesis() {
        return synthesis;
    }

    public String getSynthesisData() {
        return synthesis == null ? null : synthesis.getRawSynthesis();
    }

    public void setSynthesis(Synthesis synthesis) {
        this.synthesis = synthesis;
    }

    public void setSynthesis(String rawSynthesis) {
        this.synthesis = new Synthesis(rawSynthesis);
    }
}
