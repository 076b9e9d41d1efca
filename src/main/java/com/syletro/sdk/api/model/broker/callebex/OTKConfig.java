/*
 * Holds one environment string, read from the JSON key "env".
 */
package com.syletro.sdk.api.model.broker.callebex;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class OTKConfig implements Serializable {

    @Json(name = "env") public String env;

}
