/*
 * Holds only the token key, serialized by Moshi under the same name.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthResendMfa implements Serializable {
    @Json(name = "token")
    public String token;
}
