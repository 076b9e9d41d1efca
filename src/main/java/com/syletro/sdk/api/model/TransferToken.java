package com.syletro.sdk.api.model;

import java.io.Serializable;

/**
 * Generic container for obtaining transfer token value.
 */
public class TransferToken implements Serializable {
    
	/** The token. */
	public String token;
}
