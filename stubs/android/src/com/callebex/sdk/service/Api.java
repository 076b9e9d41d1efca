// Stand-in for the CalleBex vendor SDK, which no registry here serves: the key-server operations of the bound SDK service.
package com.callebex.sdk.service;

import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.object.request.OtaKeyRequest;

public class Api {
    private final Core core;

    public Api(Core core) {
        this.core = core;
    }

    public void getKeys(GetKeysCallback callback) {
        core.getKeys(callback);
    }

    public void enableKey(OtaKeyRequest request, EnableKeyCallback callback) {
        core.enableKey(request, callback);
    }
}
