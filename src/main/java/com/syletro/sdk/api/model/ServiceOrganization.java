package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class ServiceOrganization.
 */
public class ServiceOrganization implements Serializable {


    /** The city. */
    @Json(name = "city")
    public String city;

    /** The state. */
    @Json(name = "state")
    public String state;

    /** The is default. */
    @Json(name = "is_default")
    public Boolean isDefault;

    /** The name. */
    @Json(name = "name")
    public String name;

    /** The time zone. */
    @Json(name = "time_zone")
    public String timezone;

    /** The logo url. */
    @Json(name = "logo_url")
    public String logoUrl;

    /** The display name. */
    @Json(name = "display_name")
    public String displayName;

    /** The description. */
    @Json(name = "description")
    public String description;

    /** The id slug. */
    @Json(name = "id_slug")
    public String idSlug;

}
