package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

/**
 * The Class ReservationCreateNGA.
 */
public class ReservationCreateNGA {

    /** The user id. */
    @Json(name = "user_id")
    public Long userId;

    /** The vehicle group id. */
    @Json(name = "vehicle_group_id")
    public Long vehicleGroupId;

    /** The start reserved. */
    @Json(name = "start_reserved")
    public String startReserved;

    /** The end reserved. */
    @Json(name = "end_reserved")
    public String endReserved;
}
