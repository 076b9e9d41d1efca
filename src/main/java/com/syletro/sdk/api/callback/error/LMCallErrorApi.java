/*
 * Wraps an Error decoded from a non-2xx response body; getMessage returns its message field, and
 * getApiError returns the whole decoded object.
 */
package com.syletro.sdk.api.callback.error;

import com.syletro.sdk.api.model.error.Error;

public class LMCallErrorApi implements LMCallError {

    private Error apiError;

    public LMCallErrorApi(Error apiError) {
        this.apiError = apiError;
    }

    @Override
    public String getMessage() {
        return apiError.message;
    }

    public Error getApiError() {
        return apiError;
    }
}
