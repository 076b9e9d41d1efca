/*
 * Unchecked exception that LMCallback wraps around a Retrofit failure, keeping the original
 * throwable as the cause.
 */
package com.syletro.sdk.api.exception;

public class LMCallFailureException extends RuntimeException {
    public LMCallFailureException(String message) {
        super(message);
    }

    public LMCallFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
