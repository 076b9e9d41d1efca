/*
 * A qualification flow tied to an object by id and type, with its name, slug, completion flag and
 * list of steps.
 */
package com.syletro.sdk.api.model.qualifications;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class Flow implements Serializable {

    public Long id;

    public Boolean completed;

    public String name;

    @Json(name = "object_id")
    public Long objectId;

    @Json(name = "object_type")
    public String objectType;

    public String slug;

    public List<Step> steps;
}
