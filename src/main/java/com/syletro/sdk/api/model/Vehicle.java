/*
 * Holds one vehicle as Moshi reads it from JSON, each field bound to a snake_case key by its @Json
 * name; nested objects carry charge and fuel levels, coordinates, default file, group and type.
 */
package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.broker.GenericBroker;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Map;

public class Vehicle implements Serializable {

    @Json(name = "id") public Long id;

    @Json(name = "name") public String name;

    @Json(name = "charge_level") public UnitsValue chargeLevel;

    @Json(name = "fuel_level") public UnitsValue fuelLevel;

    @Json(name = "coordinates") public Coordinates coordinates;

    @Json(name = "default_file") public DefaultFile defaultFile;

    @Json(name = "vehicle_group") public VehicleGroup group;

    @Json(name = "vehicle_type") public VehicleType vehicleType;

    /**
     * Keyed by the JSON object's own keys, with one GenericBroker per entry; null when the key is
     * absent.
     */
    @Json(name = "brokers") public Map<String, GenericBroker> brokers;

    @Json(name = "license_plate") public String licensePlate;

    @Json(name = "vin") public String vin;

}
