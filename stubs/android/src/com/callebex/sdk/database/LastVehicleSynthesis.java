// Stand-in for the CalleBex vendor SDK, which no registry here serves: the last known vehicle data.
package com.callebex.sdk.database;

import com.activeandroid.Model;
import java.util.Date;

public class LastVehicleSynthesis extends Model {
    private float mileage;

    public float getMileage() {
        return mileage;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    private Date mileageDate;

    public Date getMileageDate() {
        return mileageDate;
    }

    public void setMileageDate(Date mileageDate) {
        this.mileageDate = mileageDate;
    }

    private String odometerUnit;

    public String getOdometerUnit() {
        return odometerUnit;
    }

    public void setOdometerUnit(String odometerUnit) {
        this.odometerUnit = odometerUnit;
    }

    private float energy;

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    private String energyType;

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    private String fuelUnit;

    public String getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(String fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    private Date energyDate;

    public Date getEnergyDate() {
        return energyDate;
    }

    public void setEnergyDate(Date energyDate) {
        this.energyDate = energyDate;
    }

    private Boolean doorsLocked;

    public Boolean getDoorsLocked() {
        return doorsLocked;
    }

    public void setDoorsLocked(Boolean doorsLocked) {
        this.doorsLocked = doorsLocked;
    }

    private boolean engineRunning;

    public boolean isEngineRunning() {
        return engineRunning;
    }

    public void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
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

    private Date chargingDate;

    public Date getChargingDate() {
        return chargingDate;
    }

    public void setChargingDate(Date chargingDate) {
        this.chargingDate = chargingDate;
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

    private Date gpsDate;

    public Date getGpsDate() {
        return gpsDate;
    }

    public void setGpsDate(Date gpsDate) {
        this.gpsDate = gpsDate;
    }

    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    private float batteryVoltage;

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    private String activeDtcErrorCode;

    public String getActiveDtcErrorCode() {
        return activeDtcErrorCode;
    }

    public void setActiveDtcErrorCode(String activeDtcErrorCode) {
        this.activeDtcErrorCode = activeDtcErrorCode;
    }

    private boolean connectedToLoader;

    public boolean isConnectedToLoader() {
        return connectedToLoader;
    }

    public void setConnectedToLoader(boolean connectedToLoader) {
        this.connectedToLoader = connectedToLoader;
    }

    private boolean malfunctionIndicatorLamp;

    public boolean isMalfunctionIndicatorLamp() {
        return malfunctionIndicatorLamp;
    }

    public void setMalfunctionIndicatorLamp(boolean malfunctionIndicatorLamp) {
        this.malfunctionIndicatorLamp = malfunctionIndicatorLamp;
    }
}
