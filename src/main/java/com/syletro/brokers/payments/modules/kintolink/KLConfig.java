/*
 * Holds the settings for a client that posts card data: a base URL, a user agent, a debug flag and
 * two lists of OkHttp interceptors. Callers build one through createConfig, which joins the client
 * name and version into the user agent, and the getters then hand each value back unchanged.
 */
package com.syletro.brokers.payments.modules.kintolink;

import java.util.List;

import okhttp3.Interceptor;

public class KLConfig {
    public static String AGENT_NAME = "KLAgent";

    public static String ZUORA_SANDBOX = "https://sandbox.eu.zuora.com";

    private String zuoraBaseUrl;
    private String userAgent;
    private boolean debugMode;
    private List<Interceptor> interceptors;
    private List<Interceptor> networkInterceptors;

    public static KLConfig createConfig(String baseUrl, String clientName, String version, boolean debugMode,
                                        List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
        // Joins the two with a slash, so client "app" and version "1.2" give the user agent
        // "app/1.2".
        return new KLConfig(baseUrl, clientName + "/" + version, debugMode, interceptors, networkInterceptors);
    }

    /**
     * Package-private, so code outside this package has to go through createConfig.
     */
    KLConfig(String baseUrl, String userAgent, boolean debugMode, List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
        this.zuoraBaseUrl = baseUrl;
        this.userAgent = userAgent;
        this.debugMode = debugMode;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;
    }

    public String getZuoraBaseUrl() {
        return zuoraBaseUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }
}
