/*
 * Moshi model of one availability result, combining location ids, reserved times, match info, the
 * within_bhrs flags, a quote typed as Invoice, and the vehicle; nested static classes hold the
 * sub-objects.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AvailableResult implements Serializable {

  @Json(name = "locations")
  public Locations locations;

  @Json(name = "reserved_times")
  public ReservedTimes reservedTimes;

  @Json(name = "match")
  public Match match;

  @Json(name = "within_bhrs")
  public Bhrs withinBhrs;

  @Json(name = "quote")
  public Invoice quote;

  @Json(name = "vehicle")
  public Vehicle vehicle;

  public static class Locations implements Serializable {

    /**
     * Refers to locations only by id: a single start id and a list of end ids.
     */
    @Json(name = "start_reserved_location_id")
    public Long startLocationId;

    @Json(name = "end_location_ids")
    public List<Long> endLocationIds;

  }

  /**
   * Four timestamps; as Date fields they depend on a Date adapter being registered with Moshi.
   */
  public static class ReservedTimes implements Serializable {

    @Json(name = "start_reserved")
    public Date startReserved;

    @Json(name = "end_reserved")
    public Date endReserved;

    @Json(name = "start_reserved_limit")
    public Date startReservedLimit;

    @Json(name = "end_reserved_limit")
    public Date endReservedLimit;

  }

  /**
   * times is kept as a raw String, so any structure inside it is left to the caller.
   */
  public static class Match implements Serializable {

    @Json(name = "within_area")
    public Boolean withinArea;

    @Json(name = "times")
    public String times;

  }

  /**
   * Mirrors within_bhrs: a Boolean flag and the matching id.
   */
  public static class Bhrs implements Serializable {

    @Json(name = "available_bhrs")
    public Boolean availableBhrs;

    @Json(name = "bhrs_id")
    public Long bhrsId;

  }
}
