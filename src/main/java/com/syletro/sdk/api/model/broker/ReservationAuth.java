/*
 * Holds a validity window, uuid and token under the same keys as AccessDeviceResult, plus a nested
 * metadata object whose single field is a session key.
 */
package com.syletro.sdk.api.model.broker;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;

public class ReservationAuth implements Serializable {

    @Json(name = "valid_from") public Date validFrom;
    @Json(name = "valid_until") public Date validUntil;

    @Json(name = "uuid") public String uuid;
    @Json(name = "token") public String token;

    @Json(name = "meta_data") public Metadata metadata;

    public static class Metadata implements Serializable {
        @Json(name = "session_key") public String sessionKey;
    }

}
