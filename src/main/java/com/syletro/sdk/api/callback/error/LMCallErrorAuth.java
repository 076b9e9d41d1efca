/*
 * Marks a 401 whose key is not the expired-token key, so callers can tell it apart by type.
 */
package com.syletro.sdk.api.callback.error;

import com.syletro.sdk.api.model.error.Error;

public class LMCallErrorAuth extends LMCallErrorApi {

    public LMCallErrorAuth(Error authError) {
        super(authError);
    }
}
