/*
 * Keeps the current signed-in and anonymous session data, mirrors changes to a SessionStorage, and
 * builds API services from them with ServiceGenerator. Restoring or clearing notifies the LMSDK
 * listener when one is set. The session and refresh services are cached on the first require call.
 * clearSession drops both, but saveSession drops neither, so a cached service keeps the AuthData
 * and organization it was built with until it is reset.
 */
package com.syletro.sdk.api;

import com.syletro.sdk.LMSDK;
import com.syletro.sdk.api.model.User;
import com.syletro.sdk.api.service.AnonymousService;
import com.syletro.sdk.api.service.RefreshService;
import com.syletro.sdk.api.service.SessionService;
import com.syletro.sdk.core.EventListener;

public class SessionManager {

    private SessionData sessionData;
    private AnonymousSessionData anonSessionData;

    private SessionStorage storage;

    private SessionService sessionService;
    private AnonymousService authService;
    private RefreshService refreshService;

    public ApiConfig apiConfig;

    public SessionManager(
            ApiConfig apiConfig,
            SessionStorage storage
    ) {
        this.apiConfig = apiConfig;
        this.storage = storage;
    }

    // Allows restoring previous session data
    public void attemptRestoreSession() {
        // Only signed-in data is restored here; anonymous data is loaded separately with
        // loadAnonSessionData.
        if (!storage.hasSavedData()) {
            postRestoreEmptyEvent();
            return;
        }

        sessionData = storage.loadData();
        postRestoredEvent(sessionData);
    }

    public boolean hasSessionData() {
        return sessionData != null;
    }

    public void clearSession() {
        // Storage is cleared before memory; anonymous data and the anonymous service are kept.
        storage.clearData();

        sessionData = null;
        sessionService = null;
        refreshService = null;

        postClearedEvent();
    }

    public void saveSession(SessionData sessionData) {
        this.sessionData = sessionData;
        storage.saveData(sessionData);
    }

    public void saveAnonymousSession(AnonymousSessionData anonSessionData) {
        this.anonSessionData = anonSessionData;
        storage.saveAnonymousData(anonSessionData);
    }

    public void loadAnonSessionData() {
        anonSessionData = storage.loadAnonymousData();
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public AnonymousSessionData getAnonymousSessionData() {
        return anonSessionData;
    }

    public AnonymousService getAnonymousService() {
        // Each call builds a new client, and the field holds only the latest one.
        authService = ServiceGenerator.createAuthService(apiConfig);
        return authService;
    }

    public AnonymousService getAnonymousApiService(String orgSlug) {
        authService = ServiceGenerator.createAnonymousService(apiConfig, orgSlug);
        return authService;
    }

    /**
     * Throws when there is neither a cached service nor session data to build one from.
     */
    public SessionService requireSessionService() {
        if (sessionService != null) {
            return sessionService;
        }

        if (hasSessionData()) {
            createSessionServices();
            return sessionService;
        }

        throw new RuntimeException("No session data, can't create session service");
    }

    public void resetSessionService() {
        // Only the session service is dropped; a cached refresh service stays.
        sessionService = null;
    }

    public RefreshService requireRefreshService() {
        if (refreshService != null) {
            return refreshService;
        }

        if (hasSessionData()) {
            refreshService = ServiceGenerator.createRefreshService(apiConfig, sessionData.authData);
            return refreshService;
        }

        throw new RuntimeException("No session data, can't create refresh service");
    }

    public User getUser() {
        // Throws a NullPointerException when no session data is loaded.
        return sessionData.user;
    }


    private void postRestoredEvent(SessionData sessionData) {
        EventListener listener = LMSDK.getListener();

        if (listener != null) {
            listener.onSessionRestored(sessionData);
        }
    }

    private void postRestoreEmptyEvent() {
        EventListener listener = LMSDK.getListener();

        if (listener != null) {
            listener.onSessionRestoreEmpty();
        }
    }

    private void postClearedEvent() {
        EventListener listener = LMSDK.getListener();

        if (listener != null) {
            listener.onSessionClear();
        }
    }

    private void createSessionServices() {
        // The active organization becomes the org_slug header for every session request.
        sessionService = ServiceGenerator.createSessionService(apiConfig, sessionData.authData, sessionData.activeOrganization);
    }
}
