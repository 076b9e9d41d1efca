package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class UserSubscribe.
 */
public class UserSubscribe implements Serializable {

    /** The email. */
    @Json(name = "email")
    public String email;

    /** The bastion slug. */
    @Json(name = "bastion_slug")
    public String bastionSlug;
}
