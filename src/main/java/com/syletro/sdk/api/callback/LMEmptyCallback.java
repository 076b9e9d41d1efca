/*
 * Base for calls that must return no body: a 2xx response carrying one becomes a transport error,
 * so subclasses implement only onSuccessNoContent and onError.
 */
package com.syletro.sdk.api.callback;

import com.syletro.sdk.api.callback.error.LMCallErrorTransport;
import com.syletro.sdk.api.exception.LMInternalErrorException;
import com.syletro.sdk.api.model.meta.Meta;

public abstract class LMEmptyCallback extends LMCallback<Void> {
  @Override
  public final void onSuccess(Void data, Meta meta) {
    onError(new LMCallErrorTransport(
        new LMInternalErrorException("Unexpected content response.")));
  }
}
