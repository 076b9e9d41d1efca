/*
 * Two request types, bound in JSON as "on_demand" and "scheduled".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum RequestType {

    @Json(name = "on_demand") ON_DEMAND,
    @Json(name = "scheduled") SCHEDULED

}
