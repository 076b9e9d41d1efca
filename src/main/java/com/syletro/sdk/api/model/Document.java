package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The Class Document.
 */
public class Document {

	/** The id. */
	public Long id;

	/** The url path. */
	@Json(name = "url_path")
	public String urlPath;

	/** The filename. */
	public String filename;

	/** The name. */
	public String name;

	/** The status. */
	public String status;

	/** The owner id. */
	@Json(name = "owner_id")
	public Long ownerId;
	
	/** The owner type. */
	@Json(name = "owner_type")
	public String ownerType;

	/** The tags. */
	public List<String> tags;

}
