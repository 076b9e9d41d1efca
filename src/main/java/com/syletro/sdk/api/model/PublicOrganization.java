package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class PublicOrganization.
 */
public class PublicOrganization extends Organization implements Serializable  {

	/** The is included. */
	@Json(name = "is_included")
	public Boolean isIncluded;
}
