/*
 * Lists time unit modes, bound in JSON by lowercase names such as "auto".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum TimeUnitModel {

    @Json(name = "auto") AUTO,
    @Json(name = "minute") MINUTE,
    @Json(name = "hour") HOUR,
    @Json(name = "day") DAY;

}
