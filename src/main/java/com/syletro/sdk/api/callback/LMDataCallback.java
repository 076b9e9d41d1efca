/*
 * Base for calls that must return a body: a 2xx response without one becomes a transport error, so
 * subclasses implement only onSuccess and onError.
 */
package com.syletro.sdk.api.callback;

import com.syletro.sdk.api.callback.error.LMCallErrorTransport;
import com.syletro.sdk.api.exception.LMInternalErrorException;
import com.syletro.sdk.api.model.meta.Meta;

public abstract class LMDataCallback<T> extends LMCallback<T> {
    @Override
    public final void onSuccessNoContent(Meta meta) {
        onError(new LMCallErrorTransport(
                new LMInternalErrorException("Unexpected no content response.")));
    }
}
