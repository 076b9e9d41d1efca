package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.UserStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * UserGroup Model Object.
 */
public class UserGroup implements Serializable {
	
	/** The id. */
	@Json(name = "id")
	public Long id;
	
	/** The status. */
	@Json(name = "status")
	public UserStatus status;
	
	/** The name. */
	@Json(name = "name")
	public String name;
	
	/** The user group type. */
	@Json(name = "user_group_type")
	public String userGroupType;
	
	/** The account id. */
	@Json(name = "account_id")
	public Long accountId;
}
