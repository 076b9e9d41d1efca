/*
 * Describes a vehicle group; id, name and label bind under their own field names, the other two
 * under snake_case keys.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class VehicleGroup implements Serializable {

    public Long id;

    public String name;

    public String label;

    @Json(name = "display_info") public DisplayInfo displayInfo;

    @Json(name = "default_file") public DefaultFile defaultFile;

}
