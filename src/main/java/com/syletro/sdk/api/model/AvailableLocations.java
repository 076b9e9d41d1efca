/*
 * Pairs a location with the has_available value, read as a Long rather than a boolean.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AvailableLocations implements Serializable {

  @Json(name = "has_available")
  public Long hasAvailable;
  public Location location;
}
