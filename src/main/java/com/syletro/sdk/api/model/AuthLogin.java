/*
 * Login credentials and context serialized with snake_case keys: email, password, customer flag,
 * organization and bastion slugs, and a device fingerprint.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthLogin implements Serializable {
    @Json(name = "email")
    public String email;

    @Json(name = "password")
    public String password;

    @Json(name = "is_customer")
    public Boolean isCustomer;

    @Json(name = "organization_slug")
    public String organizationSlug;

    @Json(name = "bastion_slug")
    public String bastionSlug;

    @Json(name = "device_fingerprint")
    public String deviceFingerprint;
}
