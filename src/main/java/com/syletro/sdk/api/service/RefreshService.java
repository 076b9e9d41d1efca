/*
 * Two bodiless POST calls: one refreshes authentication and returns AuthRefresh, the other logs
 * out and returns no body.
 */
package com.syletro.sdk.api.service;

import com.syletro.sdk.api.model.AuthRefresh;

import retrofit2.Call;
import retrofit2.http.POST;

public interface RefreshService {

    @POST("auth/refresh")
    Call<AuthRefresh> authRefresh();

    @POST("auth/logout")
    Call<Void> logout();
}
