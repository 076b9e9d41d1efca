/*
 * Adapts Retrofit's Callback into onSuccess, onSuccessNoContent and onError for subclasses.
 * onResponse sorts each response and decodes error bodies with Moshi into Error. A 401 for an
 * expired access token goes through onRefreshNeeded instead, which refreshes once per callback and
 * re-enqueues a clone of the call. onFailure maps network exceptions to localized transport
 * errors.
 */
package com.syletro.sdk.api.callback;

import com.syletro.sdk.LMSDK;
import com.syletro.sdk.api.SessionData;
import com.syletro.sdk.api.callback.error.LMCallError;
import com.syletro.sdk.api.callback.error.LMCallErrorApi;
import com.syletro.sdk.api.callback.error.LMCallErrorAuth;
import com.syletro.sdk.api.callback.error.LMCallErrorTransport;
import com.syletro.sdk.api.content.CopyProvider;
import com.syletro.sdk.api.content.CopyProviderFactory;
import com.syletro.sdk.api.exception.LMCallFailureException;
import com.syletro.sdk.api.exception.LMInternalErrorException;
import com.syletro.sdk.api.model.AuthRefresh;
import com.syletro.sdk.api.model.error.Error;
import com.syletro.sdk.api.model.meta.Meta;
import com.squareup.moshi.Moshi;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LMCallback<T> implements Callback<T> {

    /**
     * Only ever set to true, and shared by the original call and its retry, so a second
     * expired-token 401 ends in an error instead of another refresh.
     */
    private Boolean refreshAttemped = false;

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // A 2xx with no decoded body, such as a 204, goes to onSuccessNoContent.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body(), getMeta(response));
        } else if (response.isSuccessful() && response.body() == null) {
            onSuccessNoContent(getMeta(response));
        } else if (response.errorBody() != null) {
            try {
                // Any parse failure, including a null result that makes error.key throw, falls to
                // the catch and is reported as a bad error format.
                Error error = new Moshi.Builder().build()
                        .adapter(Error.class)
                        .fromJson(response.errorBody().source());

                // Only a 401 keyed ACCESSTOKENEXPIRED starts a refresh; other 401s become
                // LMCallErrorAuth, and other statuses become LMCallErrorApi.
                if (response.code() == 401) {
                    if ("ACCESSTOKENEXPIRED".equals(error.key)) {
                        onRefreshNeeded(call);
                    } else {
                        onError(new LMCallErrorAuth(error));
                    }
                } else {
                    onError(new LMCallErrorApi(error));
                }
            } catch (Exception e) {
                CopyProvider copy = CopyProviderFactory.getLocaleDefault();

                onError(new LMCallErrorTransport(
                        new LMInternalErrorException(copy.getBadErrorFormatMessage(), e)));
            } finally {
                response.errorBody().close();
            }
        } else {
            // A non-2xx response without an error body gets the bad-data-format copy.
            CopyProvider copy = CopyProviderFactory.getLocaleDefault();

            onError(new LMCallErrorTransport(
                    new LMInternalErrorException(copy.getBadDataFormatMessage())));
        }
    }

    private void onRefreshNeeded(final Call<T> call) {
        if (refreshAttemped) {
            onError(new LMCallErrorTransport(
                    new LMInternalErrorException("Session refresh already attempted.")));
            return;
        }

        refreshAttemped = true;

        // Asynchronously refresh the expired access token. If successful, save it and enqueue
        // a copy of the original call; otherwise pass the error on to this callback.
        LMSDK.INSTANCE.refreshApi()
                .authRefresh()
                .enqueue(new LMDataCallback<AuthRefresh>() {
                    @Override
                    public void onSuccess(AuthRefresh data, Meta meta) {
                        SessionData session = LMSDK.INSTANCE.session().getSessionData();

                        session.authData.auth.accessToken = data.accessToken;
                        LMSDK.INSTANCE.session().saveSession(session);

                        // A Retrofit Call runs only once, hence clone; passing LMCallback.this
                        // sends the retry's result to the original handler with its flag already
                        // set.
                        call.clone().enqueue(LMCallback.this);
                    }

                    @Override
                    public void onError(LMCallError error) {
                        // Qualified because a bare onError would call this anonymous callback and
                        // recurse.
                        LMCallback.this.onError(error);
                    }
                });
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        CopyProvider copy = CopyProviderFactory.getLocaleDefault();
        String message;

        // Timeouts get their own copy; any other throwable gets the generic network message, with
        // t kept as the cause.
        if (t instanceof SocketTimeoutException) {
            message = copy.getNetworkTimeoutMessage();
        } else {
            message = copy.getNetworkErrorMessage();
        }

        onError(new LMCallErrorTransport(
                new LMCallFailureException(message, t)));
    }

    public abstract void onSuccess(T data, Meta meta);

    private Meta getMeta(Response response) {
        return new Meta(response);
    }

    public abstract void onSuccessNoContent(Meta sesMeta);

    public abstract void onError(LMCallError error);
}
