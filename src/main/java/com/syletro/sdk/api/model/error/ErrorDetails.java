/*
 * One per-field entry of an error body, giving the field name, its key and its message.
 */
package com.syletro.sdk.api.model.error;

import java.io.Serializable;

public class ErrorDetails implements Serializable {
    public String field;

    public String key;

    public String message;
}
