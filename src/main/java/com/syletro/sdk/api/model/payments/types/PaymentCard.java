/*
 * Card details of a payment method, each field mapped from a snake_case JSON key.
 */
package com.syletro.sdk.api.model.payments.types;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class PaymentCard implements Serializable {

    @Json(name = "address_zip")
    public String addressZip;

    @Json(name = "brand")
    public String brand;

    @Json(name = "card_type")
    public String cardType;

    @Json(name = "country")
    public String country;

    /**
     * The expiry month is numeric while the expiry year below is a string, so convert one of them
     * before comparing the two.
     */
    @Json(name = "exp_month")
    public Integer expMonth;

    @Json(name = "exp_year")
    public String expYear;

    /**
     * Only the last four card digits are held here.
     */
    @Json(name = "last_four")
    public String last4;

    @Json(name = "name")
    public String name;

    @Json(name = "status")
    public String status;

}
