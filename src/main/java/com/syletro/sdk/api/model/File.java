package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class File.
 */
public class File implements Serializable{

    /**
     * Boxed types, so a key missing from the payload leaves the field null rather than zero.
     */
    @Json(name = "id")
    public Long id;

    @Json(name = "name")
    public String name;

    /**
     * Mapped from its own key, separate from both name and display_name.
     */
    @Json(name = "filename")
    public String filename;

    /** The file url for this record. */
    @Json(name = "url_path")
    public String urlPath;

    /** The url for the thumbnail preview of this file. */
    @Json(name = "thumbnail_url")
    public String thumbnailUrl;

    /** The user friendly display name for the image. */
    @Json(name = "display_name")
    public String displayName;

    /** A boolean for if this file should be displayed by default on the client. */
    @Json(name = "default")
    public Boolean isDefault;
}
