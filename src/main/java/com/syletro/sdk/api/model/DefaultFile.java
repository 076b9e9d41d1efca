package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class DefaultFile: the file shown by default for a vehicle, type or group.
 */
public class DefaultFile implements Serializable {

    @Json(name = "id")
    public Long id;

    @Json(name = "name")
    public String name;

    @Json(name = "filename")
    public String filename;

    @Json(name = "display_name")
    public String displayName;

    @Json(name = "thumbnail_url")
    public String thumbnailUrl;

    @Json(name = "url_path")
    public String urlPath;
}
