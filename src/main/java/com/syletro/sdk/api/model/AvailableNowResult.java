/*
 * One result: a vehicle, a distance as UnitsValue, a location, and the in_progress flag mapped to
 * isInProgress.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AvailableNowResult implements Serializable {
    @Json(name = "vehicle")
    public Vehicle vehicle;

    @Json(name = "distance")
    public UnitsValue distance;

    @Json(name = "location")
    public Location location;

    @Json(name = "in_progress")
    public Boolean isInProgress;
}
