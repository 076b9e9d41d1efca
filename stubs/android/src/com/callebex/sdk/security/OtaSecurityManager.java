// Stand-in for the CalleBex vendor SDK, which no registry here serves: session state, kept in memory for the process.
package com.callebex.sdk.security;

import java.util.UUID;

public class OtaSecurityManager {
    private static boolean authenticated;
    private static String deviceToken;
    private static String sessionKey;
    private static long readTimeout = 20L;
    private static long connectTimeout = 10L;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean value) {
        authenticated = value;
        if (!value) {
            deviceToken = null;
            sessionKey = null;
        }
    }

    public String getDeviceToken() {
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString();
        return deviceToken;
    }

    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    public String getAccessDeviceToken() {
        return getDeviceToken();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String key) {
        sessionKey = key;
    }

    public String getAppKey() {
        return "simulated";
    }

    public void setAccessDevice(String accessDeviceId, String phoneNumber) {
        deviceToken = accessDeviceId;
    }

    public void setNfcEnabled(boolean enabled) {
    }

    public void setGpsEnabled(boolean enabled) {
    }

    public long getReadTimeout(long defaultValue) {
        return readTimeout;
    }

    public long getConnectTimeout(long defaultValue) {
        return connectTimeout;
    }

    public void setReadTimeout(long seconds) {
        readTimeout = seconds;
    }

    public void setConnectTimeout(long seconds) {
        connectTimeout = seconds;
    }
}
