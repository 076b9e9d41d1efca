package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.broker.GenericBroker;
import com.syletro.sdk.api.model.constants.ReservationStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * The Class Reservation.
 */
public class Reservation implements Serializable {
	
	/** The id. */
	@Json(name = "id")
	public Long id;

	/** The start used. */
	@Json(name = "start_used")
	public Date startUsed;

	/** The end used. */
	@Json(name = "end_used")
	public Date endUsed;

	/** The modified time. */
	@Json(name = "modified_time")
	public Date modifiedTime;

	/** The start reserved. */
	@Json(name = "start_reserved")
	public Date startReserved;

	/** The end reserved. */
	@Json(name = "end_reserved")
	public Date endReserved;

	/** The start reserved limit. */
	@Json(name = "start_reserved_limit")
	public Date startReservedLimit;

	/** The end reserved limit. */
	@Json(name = "end_reserved_limit")
	public Date endReservedLimit;

	/** The status. */
	@Json(name = "status")
	public ReservationStatus status;

	/** The created time. */
	@Json(name = "created_time")
	public Date createdTime;

	/** The organization. */
	@Json(name = "organization")
	public Organization organization;

	/** The user. */
	@Json(name = "user")
	public User user;

	/** The vehicle. */
	@Json(name = "vehicle")
	public Vehicle vehicle;

	/** The invoice. */
	@Json(name = "invoice")
	public Invoice invoice;
    
	/** The start reserved location. */
	@Json(name = "start_reserved_location")
	public Location startReservedLocation;
    
	/** The end reserved location. */
	@Json(name = "end_reserved_location")
	public Location endReservedLocation;

	/** The rules. */
	@Json(name = "rules")
	public RuleSet rules;
	
	/** The reservation type. */
	@Json(name = "reservation_type")
	public String type;
	
	/** The start gps coordinates. */
	@Json(name = "start_gps_coordinates")
	public Coordinates startGpsCoordinates;
	
	/** The end gps coordinates. */
	@Json(name = "end_gps_coordinates")
	public Coordinates endGpsCoordinates;

	/**
	 * Keyed by string with GenericBroker as the value type for every entry, the same shape as
	 * User.brokers. Broker-specific fields must fit that one class. When the key is absent the map
	 * is null, not empty, so check before iterating.
	 */
	@Json(name = "brokers")
	public Map<String, GenericBroker> brokers;
}
