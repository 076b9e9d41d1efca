package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Map;

/**
 * The Class OrganizationConfig.
 */
public class OrganizationConfig implements Serializable {

    /** The core config. */
    @Json(name = "core")
    public ConfigCore core;

    /** The integrations. */
    @Json(name = "integrations")
    public ConfigIntegrations integrations;

    /** The preferences. */
    @Json(name = "preferences")
    public Map<String, Object> preferences;
}
