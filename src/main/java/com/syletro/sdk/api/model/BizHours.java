/*
 * Moshi model of a named business-hours set with an enabled flag, an error message and a list of
 * rules.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class BizHours implements Serializable {
    @Json(name = "id")
    public Long id;

    @Json(name = "name")
    public String name;

    @Json(name = "display_name")
    public String displayName;

    @Json(name = "description")
    public String description;

    @Json(name = "error_message")
    public String errorMessage;

    @Json(name = "enabled")
    public Boolean enabled;

    @Json(name = "bh_rules")
    public List<Rule> bhRules;

    /**
     * Each rule gives start and end as Doubles, so fractional values are allowed, plus ready-made
     * display_name and as_string text.
     */
    public static class Rule implements Serializable {
        @Json(name = "start")
        public Double start;

        @Json(name = "end")
        public Double end;

        @Json(name = "display_name")
        public String displayName;

        @Json(name = "as_string")
        public String asString;
    }
}
