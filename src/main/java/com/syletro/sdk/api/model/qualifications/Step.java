/*
 * One step of a flow, holding its requirements, the continue and web-support flags, and per-step
 * options.
 */
package com.syletro.sdk.api.model.qualifications;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class Step implements Serializable {

    @Json(name = "can_continue")
    public Boolean canContinue;

    public String name;

    public Options options;

    public List<Requirement> reqs;

    public String slug;

    @Json(name = "web_support")
    public Boolean webSupport;

    /**
     * Distinct from the payments Options class, this nested type holds only the back-navigation
     * and scan-editing flags of a step.
     */
    static public class Options implements Serializable {
        @Json(name = "allow_back")
        public Boolean allowBack;

        @Json(name = "scan_editable")
        public Boolean scanEditable;
    }
}
