package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.ReservationUpdateAction;
import com.squareup.moshi.Json;

import java.util.Date;

/**
 * The Class ReservationUpdate.
 */
public class ReservationUpdate {
	
	/** The user id. */
	@Json(name = "user_id")
	public Long userId;
	
	/** The vehicle id. */
	@Json(name = "vehicle_id")
	public Long vehicleId;
	
	/** The action. */
	@Json(name = "action")
	public ReservationUpdateAction action;
	
	/** The status. */
	@Json(name = "status")
	public String status;
	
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
