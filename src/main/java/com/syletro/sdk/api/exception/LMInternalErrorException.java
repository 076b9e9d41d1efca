/*
 * Unchecked exception for responses that arrived but could not be handled, such as undecodable
 * error bodies or unexpected presence or absence of content.
 */
package com.syletro.sdk.api.exception;

public class LMInternalErrorException extends RuntimeException {
    public LMInternalErrorException(String message) {
        super(message);
    }

    public LMInternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
