/*
 * Wraps a throwable for failures without a decoded API error, such as network faults or unexpected
 * response shapes; getMessage delegates to it.
 */
package com.syletro.sdk.api.callback.error;

public class LMCallErrorTransport implements LMCallError {
    private Throwable throwable;

    public LMCallErrorTransport(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getMessage() {
        return throwable.getMessage();
    }

    public Throwable getTransportError() {
        return throwable;
    }
}
