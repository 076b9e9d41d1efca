/*
 * Moshi model of a promo code, with @Json renaming keys such as code to promoCode.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;

public class AccountPromoCode implements Serializable {

    @Json(name = "id")
    public String id;

    @Json(name = "display_name")
    public String displayName;

    @Json(name = "amount")
    public Long amount;

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance parsing these fields
     * needs one registered.
     */
    @Json(name = "start_time")
    public Date startTime;

    @Json(name = "expiration_time")
    public Date expirationTime;

    @Json(name = "code")
    public String promoCode;
}
