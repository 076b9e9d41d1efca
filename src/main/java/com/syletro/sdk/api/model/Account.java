/*
 * Moshi model of an account; @Json maps the snake_case keys to fields, and the two totals are
 * boxed Long, so a missing key leaves null.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Account implements Serializable {

    @Json(name = "id")
    public String id;

    @Json(name = "past_due")
    public Long totalCustomerPastDue;

    @Json(name = "credits")
    public Long totalCredits;

    @Json(name = "referral_code")
    public String referralCode;
    
}
