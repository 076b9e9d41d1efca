/*
 * Enum of general error codes; each constant's key equals the JSON name Moshi reads and writes for
 * that constant.
 */
package com.syletro.sdk.api.model.error.codes;

import com.squareup.moshi.Json;

/**
 * General error codes.
 */
public enum GeneralError {
    @Json(name = "VALIDATION")
    VALIDATION_ERROR("VALIDATION"),
    @Json(name = "PREAUTHFAIL")
    PREAUTH_ERROR("PREAUTHFAIL");

    public String key;

    GeneralError(String key) {
        this.key = key;
    }
}
