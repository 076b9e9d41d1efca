// Stand-in for the CalleBex vendor SDK, which no registry here serves: key request.
package com.callebex.sdk.service.object.request;

public class OtaKeyRequest {
    private final Long otaId;

    private OtaKeyRequest(Long otaId) {
        this.otaId = otaId;
    }

    public Long getOtaId() {
        return otaId;
    }

    public boolean isValid() {
        return otaId != null;
    }

    public static class EnableKeyBuilder {
        private final Long otaId;

        public EnableKeyBuilder(Long otaId) {
            this.otaId = otaId;
        }

        public OtaKeyRequest create() {
            return new OtaKeyRequest(otaId);
        }
    }
}
