/*
 * Request body for adding a payment method, holding an account id, default flag, options and
 * token, each mapped to its JSON key.
 */
package com.syletro.sdk.api.model.payments;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class PaymentCreate implements Serializable {

    @Json(name = "account_id")
    public Long accountId;

    @Json(name = "default")
    public Boolean isDefault;

    @Json(name = "options")
    public Options options;

    @Json(name = "token")
    public String token;
}
