/*
 * Moshi model of a user's identity and contact fields. First, middle and last names are kept
 * apart, and isCustomer mirrors the flag sent in AuthLogin.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class BaseUser implements Serializable {
    @Json(name = "id")
    public Long id;

    @Json(name = "email")
    public String email;

    @Json(name = "first_name")
    public String firstName;

    @Json(name = "middle_name")
    public String middleName;

    @Json(name = "last_name")
    public String lastName;

    @Json(name = "is_customer")
    public Boolean isCustomer;

    @Json(name = "mobile_phone")
    public String mobilePhone;
}
