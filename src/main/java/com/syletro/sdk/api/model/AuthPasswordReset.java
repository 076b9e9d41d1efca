/*
 * Email and bastion slug for a password reset, under their snake_case JSON keys.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthPasswordReset implements Serializable {
    @Json(name = "email")
    public String email;

    @Json(name = "bastion_slug")
    public String bastionSlug;
}
