/*
 * Serializable error body holding a top-level key and message plus a list of per-field detail
 * entries.
 */
package com.syletro.sdk.api.model.error;

import java.io.Serializable;
import java.util.List;

public class Error implements Serializable {

    public String key;

    public String message;

    public List<ErrorDetails> details;
}
