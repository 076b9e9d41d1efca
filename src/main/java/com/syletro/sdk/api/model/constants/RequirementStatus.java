/*
 * Lists requirement progress states; Moshi uses the upper-case constant names unchanged, e.g.
 * "NOTSTARTED".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum RequirementStatus {

    @Json(name="NOTSTARTED") NOTSTARTED,
    @Json(name="STARTED") STARTED,
    @Json(name="INPROGRESS") INPROGRESS,
    @Json(name="PASSED") PASSED,
    @Json(name="FAILED") FAILED,
    @Json(name="BYPASSED") BYPASSED;
}
