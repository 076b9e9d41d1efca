/*
 * Lists user account states, bound in JSON by the same upper-case names.
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum UserStatus {

    @Json(name = "PENDING") PENDING,
    @Json(name = "ACTIVE") ACTIVE,
    @Json(name = "SUSPENDED") SUSPENDED,
    @Json(name = "BLOCKED") BLOCKED
}
