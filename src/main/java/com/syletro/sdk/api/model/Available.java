/*
 * Groups a user with lists of results and locations; there is no @Json, so the keys match the
 * field names.
 */
package com.syletro.sdk.api.model;

import java.io.Serializable;
import java.util.List;

public class Available implements Serializable {
  public User user;
  public List<AvailableResult> results;
  public List<Location> locations;
}
