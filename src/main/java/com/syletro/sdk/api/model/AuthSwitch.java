/*
 * Carries one organization slug under the organization_slug key.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class AuthSwitch implements Serializable {
    @Json(name = "organization_slug")
    public String organizationSlug;
}
