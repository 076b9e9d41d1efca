/*
 * Extra payment options; the CVV is carried already encrypted under the JSON key encrypted_cvv.
 */
package com.syletro.sdk.api.model.payments;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Options implements Serializable {

    @Json(name = "encrypted_cvv")
    public String encryptedCvv;
}
