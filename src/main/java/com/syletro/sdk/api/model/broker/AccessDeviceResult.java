/*
 * Holds a validity window as two Date values plus a uuid and token; Moshi needs a Date adapter
 * registered to read these dates.
 */
package com.syletro.sdk.api.model.broker;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;

public class AccessDeviceResult implements Serializable {

    @Json(name = "valid_from") public Date validFrom;
    @Json(name = "valid_until") public Date validUntil;

    @Json(name = "uuid") public String uuid;
    @Json(name = "token") public String token;


}
