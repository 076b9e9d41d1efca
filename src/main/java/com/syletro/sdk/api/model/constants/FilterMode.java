/*
 * Lists four filter modes, each read and written by Moshi under its lowercase snake_case name.
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum FilterMode {
    @Json(name = "all") ALL,
    @Json(name = "any") ANY,
    @Json(name = "not_all") NOT_ALL,
    @Json(name = "not_any") NOT_ANY;
}
