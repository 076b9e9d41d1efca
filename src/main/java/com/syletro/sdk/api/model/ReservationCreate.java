package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.util.Date;

/**
 * The Class ReservationCreate.
 */
public class ReservationCreate {

	/** The user id. */
	@Json(name = "user_id")
	public Long userId;

	/** The vehicle id. */
	@Json(name = "vehicle_id")
	public Long vehicleId;

	/** The start reserved. */
	@Json(name = "start_reserved")
	public Date startReserved;

	/** The end reserved. */
	@Json(name = "end_reserved")
	public Date endReserved;

	/** The end reserved location id. */
	@Json(name = "end_reserved_location_id")
	public Long endReservedLocationId;
}
