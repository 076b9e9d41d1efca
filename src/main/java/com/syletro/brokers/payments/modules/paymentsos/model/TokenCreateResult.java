/*
 * Reply to a token request, in which Moshi fills token, state and encryptedCvv from the JSON keys
 * named in @Json.
 */
package com.syletro.brokers.payments.modules.paymentsos.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class TokenCreateResult implements Serializable {

    @Json(name = "token")
    public String token;

    @Json(name = "state")
    public String state;

    @Json(name = "encrypted_cvv")
    public String encryptedCvv;
}
