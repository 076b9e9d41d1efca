package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The Class Location.
 */
public class Location implements Serializable {

    /** The id. */
    @Json(name = "id")
    public Long id;

    /** The name. */
    @Json(name = "name")
    public String name;

    /** The address. */
    @Json(name = "address")
    public String address;

    /** The city. */
    @Json(name = "city")
    public String city;

    /** The state */
    @Json(name = "state")
    public String state;

    /** The zipcode. */
    @Json(name = "zipcode")
    public String zipcode;

    /** The country. */
    @Json(name = "country")
    public String country;

    /** The center. */
    @Json(name = "center")
    public Coordinates center;

    /** Whether the location has vehicles. */
    @Json(name = "has_vehicles")
    public Boolean hasVehicles;

    /** The zone. */
    @Json(name = "zone")
    public List<Coordinates> zone;
}
