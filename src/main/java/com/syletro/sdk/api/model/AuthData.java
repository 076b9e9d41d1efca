/*
 * Moshi model of a login result, grouping the user, the access and refresh tokens, organization
 * links, and a token and message string.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class AuthData implements Serializable {
    @Json(name = "user")
    public BaseUser user;

    @Json(name = "auth")
    public AuthAccess auth;

    @Json(name = "to_orgs")
    public List<UserToOrg> toOrgs;

    @Json(name = "token")
    public String token;

    @Json(name = "message")
    public String message;
}
