package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.UserStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class Organization.
 */
public class Organization implements Serializable {

    /** The id. */
    @Json(name = "id")
    public Long id;

    /** The id slug. */
    @Json(name = "id_slug")
    public String idSlug;

    /** The name. */
    @Json(name = "name")
    public String name;

    /** The description. */
    @Json(name = "description")
    public String description;

    /** The organization type. */
    @Json(name = "organization_type")
    public String organizationType;

    /**
     * Reuses the UserStatus enum, so a status string not declared there makes Moshi fail to parse
     * the organization.
     */
    @Json(name = "status")
    public UserStatus status;
}
