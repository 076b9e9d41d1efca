package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Generic Key Value model, used when we get an array of keyed objects.
 */
public class KeyValuePair implements Serializable {

    /** The key. */
    @Json(name = "key")
    public String key;

    /** The value. */
    @Json(name = "value")
    public String value;

}
