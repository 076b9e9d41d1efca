/*
 * Request body for creating a card token. The Moshi @Json names map each field to its snake_case
 * JSON key, and billingAddress is nested as an Address object.
 */
package com.syletro.brokers.payments.modules.paymentsos.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class TokenCreate implements Serializable {

    @Json(name = "token_type")
    public String tokenType;

    @Json(name = "holder_name")
    public String holderName;

    @Json(name = "card_number")
    public String cardNumber;

    @Json(name = "expiration_date")
    public String expirationDate;

    @Json(name = "credit_card_cvv")
    public String cvv;

    @Json(name = "billing_address")
    public Address billingAddress;
}
