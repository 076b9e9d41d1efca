/*
 * Storage SessionManager uses to keep signed-in and anonymous session data apart; hasSavedData
 * decides whether a restore loads data or reports empty.
 */
package com.syletro.sdk.api;

public interface SessionStorage {
    boolean hasSavedData();
    SessionData loadData();
    void saveData(SessionData data);
    void clearData();

    AnonymousSessionData loadAnonymousData();
    void saveAnonymousData(AnonymousSessionData data);

}
