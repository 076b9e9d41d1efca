/*
 * Body of a token refresh; LMCallback copies its accessToken into the saved session.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthRefresh implements Serializable {
    @Json(name = "access_token")
    public String accessToken;
}
