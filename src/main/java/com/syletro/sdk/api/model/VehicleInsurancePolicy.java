/*
 * Holds only a file type, read from the JSON key "filetype".
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class VehicleInsurancePolicy implements Serializable {

    @Json(name = "filetype") public String fileType;

}
