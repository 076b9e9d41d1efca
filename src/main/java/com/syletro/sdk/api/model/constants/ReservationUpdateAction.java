/*
 * Lists reservation update actions; the JSON names drop underscores, e.g. CHANGE_VEHICLE is
 * written "CHANGEVEHICLE".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum ReservationUpdateAction {

    @Json(name="CHANGEVEHICLE") CHANGE_VEHICLE,
    @Json(name="ALTERTIMES") ALTER_TIMES,
    @Json(name="CHANGERETURNLOCATION") CHANGE_RETURN_LOCATION,
    @Json(name="CHANGEUSER") CHANGE_USER;

}
