/*
 * Billing address for a token request, carrying only the zip code as zip_code.
 */
package com.syletro.brokers.payments.modules.paymentsos.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Address implements Serializable {

    @Json(name = "zip_code")
    public String zipCode;
}
