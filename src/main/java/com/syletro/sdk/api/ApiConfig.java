/*
 * Holds the settings ServiceGenerator reads when building every HTTP client: base URL, debug flag,
 * extra request headers, and lists of application and network OkHttp interceptors. Values are
 * stored as given and only exposed by getters. ServiceGenerator skips null headers or interceptor
 * lists, so those may be null.
 */
package com.syletro.sdk.api;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class ApiConfig {
    /**
     * When set, Retrofit validates all service methods as soon as the service is created.
     */
    private boolean debugMode;
    /**
     * Give this without a trailing slash, because ServiceGenerator always appends one.
     */
    private String baseUrl;

    private Map<String, String> requestHeaders;

    private List<Interceptor> interceptors;
    private List<Interceptor> networkInterceptors;

    public ApiConfig(
            String baseUrl,
            boolean debug,
            Map<String, String> requestHeaders,
            List<Interceptor> interceptors,
            List<Interceptor> networkInterceptors
    ) {
        this.baseUrl = baseUrl;
        this.debugMode = debug;

        this.requestHeaders = requestHeaders;

        this.interceptors = interceptors;

        this.networkInterceptors = networkInterceptors;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }
}
