// Stand-in for the CalleBex vendor SDK, which no registry here serves: answer of the key server.
package com.callebex.sdk.api;

import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

public interface ResultCallback {
    void success(Object result);

    void failure(HttpStatus status, ApiCode code);
}
