/*
 * Pairs a one-time password with a token and a remember-device flag, mapped to snake_case keys.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthOtpLogin implements Serializable {
    @Json(name = "otp")
    public String otp;

    @Json(name = "token")
    public String token;

    @Json(name = "remember_device")
    public Boolean rememberDevice;
}
