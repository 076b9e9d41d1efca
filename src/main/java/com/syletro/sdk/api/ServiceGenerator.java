/*
 * Builds Retrofit service proxies for the API, each on a new OkHttp client. Every factory starts
 * from createBaseClient, which adds the Accept and config header interceptor followed by the
 * config's application and network interceptors. Some factories then add their own authorization
 * or organization interceptor and 20-second timeouts, and createBaseRetrofit binds the client to
 * the base URL with a Moshi converter. The session and refresh interceptors read tokens from the
 * AuthData on every request, so changes to that object's tokens reach later requests without
 * rebuilding.
 */
package com.syletro.sdk.api;

import com.syletro.sdk.api.model.AuthData;
import com.syletro.sdk.api.service.AnonymousService;
import com.syletro.sdk.api.service.RefreshService;
import com.syletro.sdk.api.service.SessionService;
import com.syletro.sdk.api.util.ApiMoshiFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class ServiceGenerator {

    /**
     * Base headers only, with OkHttp default timeouts and no organization header.
     */
    public static AnonymousService createAuthService(
            final ApiConfig config
    ) {
        OkHttpClient.Builder builder = createBaseClient(config);
        OkHttpClient client = builder.build();
        Retrofit retrofit = createBaseRetrofit(config, client);
        return retrofit.create(AnonymousService.class);
    }

    public static SessionService createSessionService(
            final ApiConfig config,
            final AuthData authData,
            final String orgSlug
    ) {
        OkHttpClient.Builder builder = createBaseClient(config);

        // Custom timeout for sdk
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        // Added after the base and config interceptors, so it runs after them and its header()
        // calls replace same-named headers they set.
        builder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request.Builder request = chain.request().newBuilder();

                        // The token is read when each request is sent, not when the service is
                        // built.
                        request.header("Authorization", "Bearer " + authData.auth.accessToken);

                        request.header("org_slug", orgSlug);

                        return chain.proceed(request.build());
                    }
                }
        );

        OkHttpClient client = builder.build();

        Retrofit retrofit = createBaseRetrofit(config, client);
        return retrofit.create(SessionService.class);
    }

    public static AnonymousService createAnonymousService(
            final ApiConfig config, final String orgSlug
    ) {
        OkHttpClient.Builder builder = createBaseClient(config);

        // Custom timeout for sdk
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        builder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request.Builder request = chain.request().newBuilder();

                        // The org_slug header is sent only for a non-null, non-empty slug.
                        if (!Objects.equals(orgSlug, "") && orgSlug != null) {
                            request.header("org_slug", orgSlug);
                        }

                        return chain.proceed(request.build());
                    }
                }
        );

        OkHttpClient client = builder.build();

        Retrofit retrofit = createBaseRetrofit(config, client);
        return retrofit.create(AnonymousService.class);
    }

    /**
     * Sends the refresh token instead of the access token, with default timeouts.
     */
    public static RefreshService createRefreshService(
            final ApiConfig config,
            final AuthData authData
    ) {
        OkHttpClient.Builder builder = createBaseClient(config);

        builder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request.Builder request = chain.request().newBuilder();

                        request.header("Authorization", "Bearer " + authData.auth.refreshToken);

                        return chain.proceed(request.build());
                    }
                }
        );

        OkHttpClient client = builder.build();

        Retrofit retrofit = createBaseRetrofit(config, client);
        return retrofit.create(RefreshService.class);
    }

    private static OkHttpClient.Builder createBaseClient(
            final ApiConfig config
    ) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Custom headers
        builder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder request = original.newBuilder();

                        // Set first, so a config header named Accept replaces it, because header()
                        // overwrites rather than adds.
                        request.header("Accept", "application/json");

                        if (config.getRequestHeaders() != null) {
                            for (Map.Entry<String, String> entry : config.getRequestHeaders().entrySet()) {
                                request.header(entry.getKey(), entry.getValue());
                            }
                        }

                        request.method(original.method(), original.body());
                        return chain.proceed(request.build());
                    }
                }
        );

        // Custom interceptors
        if (config.getInterceptors() != null) {
            // Application interceptors run in the order listed, after the header interceptor
            // above.
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }

        // Custom network
        if (config.getNetworkInterceptors() != null) {
            for (Interceptor interceptor : config.getNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        return builder;
    }

    private static Retrofit createBaseRetrofit(
            final ApiConfig config,
            OkHttpClient client
    ) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl() + "/")
                .client(client)
                .validateEagerly(config.isDebugMode())
                .addConverterFactory(MoshiConverterFactory.create(ApiMoshiFactory.create()))
                .build();
    }
}
