/*
 * Describes one broker entry of Vehicle.brokers: name, status, external id and a settings object
 * whose only field is a nullable keyfob flag.
 */
package com.syletro.sdk.api.model.broker;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class GenericBroker implements Serializable {

    public static class Settings implements Serializable {
        @Json(name = "keyfob") public Boolean keyfob;
    }

    @Json(name = "name") public String name;

    @Json(name = "settings") public Settings settings;

    @Json(name = "status") public String status;

    @Json(name = "ext_id") public String extId;

}
