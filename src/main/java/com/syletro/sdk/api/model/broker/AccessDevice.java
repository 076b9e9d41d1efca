/*
 * Describes an access device tied to a broker by name, with its external id and a nested metadata
 * object that holds device type, device id and token.
 */
package com.syletro.sdk.api.model.broker;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AccessDevice implements Serializable {

    public static class Metadata implements Serializable {
        @Json(name = "ad_type") public String adType;

        @Json(name = "device_id") public String deviceId;

        @Json(name = "token") public String token;
    }

    @Json(name = "broker") public String broker;

    @Json(name = "ext_id") public String extId;

    @Json(name = "meta_data") public Metadata metaData;

}
