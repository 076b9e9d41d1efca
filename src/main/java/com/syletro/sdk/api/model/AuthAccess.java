/*
 * Token pair; LMCallback's refresh overwrites only accessToken on the saved session and leaves
 * refreshToken as stored.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthAccess implements Serializable {
    @Json(name = "access_token")
    public String accessToken;

    @Json(name = "refresh_token")
    public String refreshToken;
}
