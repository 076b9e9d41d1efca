/*
 * Describes a vehicle's make, model and asset class plus a default file, each bound to a
 * snake_case JSON key through Moshi.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class VehicleType implements Serializable {

    @Json(name = "make") public String make;
    @Json(name = "model") public String model;
    @Json(name = "asset_class") public String assetClass;
    @Json(name = "default_file") public DefaultFile defaultFile;

}
