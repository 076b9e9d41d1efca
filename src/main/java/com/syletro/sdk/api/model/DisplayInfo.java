package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class DisplayInfo.
 */
public class DisplayInfo implements Serializable {

    /** The at creation. */
    @Json(name = "at_creation")
    public AtCreation atCreation;

}
