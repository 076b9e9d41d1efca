package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class UserSignUp.
 */
public class UserSignUp implements Serializable {

    /** The email. */
    @Json(name = "email")
    public String email;

    /** The password. */
    @Json(name = "password")
    public String password;

    /** The invite code. */
    @Json(name = "invite_code")
    public String inviteCode;

    /** The bastion slug. */
    @Json(name = "bastion_slug")
    public String bastionSlug;
}
