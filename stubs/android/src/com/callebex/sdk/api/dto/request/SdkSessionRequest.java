// Stand-in for the CalleBex vendor SDK, which no registry here serves: session request body.
package com.callebex.sdk.api.dto.request;

import com.callebex.sdk.service.object.request.OtaSessionRequest;

public class SdkSessionRequest {
    private final String deviceToken;
    private String locale;

    public SdkSessionRequest(OtaSessionRequest request) {
        deviceToken = request.getDeviceToken();
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
