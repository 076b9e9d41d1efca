package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The Class ResultVehicleGroup.
 */
public class ResultVehicleGroup implements Serializable{

    /** The list of vehicles groups available. */
    @Json(name = "vehicle_groups")
    public List<AvailableVehicleGroup> results;

    /** The total number of available locations for groups booked. */
    @Json(name = "locs_available")
    public Long availableLocations;
}
