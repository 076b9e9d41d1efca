package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class Coordinates.
 */
public class Coordinates implements Serializable {

    /** The latitude. */
    @Json(name = "lat")
    public Double latitude;

    /** The longitude. */
    @Json(name = "lng")
    public Double longitude;
}
