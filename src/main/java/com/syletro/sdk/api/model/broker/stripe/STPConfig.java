/*
 * Holds one public key string, read from the "public_key" field.
 */
package com.syletro.sdk.api.model.broker.stripe;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class STPConfig implements Serializable {

    @Json(name = "public_key") public String publicKey;

}
