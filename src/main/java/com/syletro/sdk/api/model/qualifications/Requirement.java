/*
 * One requirement within a step, linked to its qualification through qual_id, carrying status,
 * label, message, URL, timestamps and free-form data.
 */
package com.syletro.sdk.api.model.qualifications;

import com.syletro.sdk.api.model.constants.RequirementStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;

public class Requirement implements Serializable{

    public Long id;

    @Json(name = "qual_id")
    public Long qualificationId;

    public String slug;

    public String label;

    public String message;

    public RequirementStatus status;

    public String url;

    /**
     * Data is typed Object because its shape varies; Moshi decodes such a value into maps, lists,
     * strings, numbers or booleans, so cast with care.
     */
    public Object data;

    @Json(name = "started_time")
    public Date startedTime;

    @Json(name = "completed_time")
    public Date completedTime;
}
