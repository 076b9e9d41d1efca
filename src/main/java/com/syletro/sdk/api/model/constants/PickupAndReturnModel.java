/*
 * Two models, read and written by Moshi as "single" or "multiple".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum PickupAndReturnModel {

    @Json(name = "single") SINGLE,
    @Json(name = "multiple") MULTIPLE;

}
