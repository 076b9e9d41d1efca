package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.UserStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class UserToOrg.
 */
public class UserToOrg implements Serializable {

    /** The organization. */
    @Json(name = "organization")
    public Organization organization;

    /** The role. */
    @Json(name = "role")
    public String role;

    /** The is session. */
    @Json(name = "is_session")
    public Boolean isSession;

    /** The status. */
    @Json(name = "status")
    public UserStatus status;
}
