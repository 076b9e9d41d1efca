/*
 * Stored payment method read from JSON, with its id, type, default flag and a nested card.
 */
package com.syletro.sdk.api.model.payments;

import com.syletro.sdk.api.model.payments.types.PaymentCard;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    @Json(name = "card")
    public PaymentCard card;

    @Json(name = "id")
    public Long id;

    /**
     * Default is a Java keyword, so the field is named isDefault and mapped to the key default.
     */
    @Json(name = "default")
    public Boolean isDefault;

    @Json(name = "type")
    public String type;

}
