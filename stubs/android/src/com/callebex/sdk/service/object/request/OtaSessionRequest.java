// Stand-in for the CalleBex vendor SDK, which no registry here serves: session request.
package com.callebex.sdk.service.object.request;

public class OtaSessionRequest {
    private final String deviceToken;

    private OtaSessionRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean isValid() {
        return deviceToken != null && !deviceToken.isEmpty();
    }

    public static class AccessDeviceBuilder {
        private final String deviceToken;

        public AccessDeviceBuilder(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public OtaSessionRequest create() {
            return new OtaSessionRequest(deviceToken);
        }
    }
}
