package com.syletro.sdk.api.model;

import java.io.Serializable;

/**
 * The Class Units.
 */
public class Units implements Serializable {

	/** The slug. */
	public String slug;

}
