// Stand-in for the CalleBex vendor SDK, which no registry here serves: key request body.
package com.callebex.sdk.api.dto.request;

import com.callebex.sdk.service.object.request.OtaKeyRequest;

public class SdkKeyRequest {
    private final Long otaId;

    public SdkKeyRequest(OtaKeyRequest request) {
        otaId = request.getOtaId();
    }

    public Long getOtaId() {
        return otaId;
    }
}
