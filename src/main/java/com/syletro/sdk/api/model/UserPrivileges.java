package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The Class UserPrivileges.
 */
public class UserPrivileges implements Serializable {

	/** The role key. */
	@Json(name = "role_key")
	public String roleKey;

	/** The role name. */
	@Json(name = "role_name")
	public String roleName;

	/** The privileges. */
	@Json(name = "privileges")
	public Map<String, List<String>> privileges;
}
