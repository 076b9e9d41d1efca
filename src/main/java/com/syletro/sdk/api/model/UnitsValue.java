package com.syletro.sdk.api.model;

import java.io.Serializable;

/**
 * The Class UnitsValue.
 */
public class UnitsValue implements Serializable {

	/** The magnitude. */
	public String magnitude;
	
	/** The units. */
	public String units;

}
