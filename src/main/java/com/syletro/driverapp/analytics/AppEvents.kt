package com.syletro.driverapp.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.logging.SentryUtil
import com.syletro.sdk.api.SessionData
import com.syletro.sdk.api.model.User
import io.sentry.Sentry

/**
 * A centralized location to progress and react to app-wide events that need to be tracked or
 * other follow up.
 */
object AppEvents {

    /**
     * The event dispatched when we have a valid, ready to use SessionData object.
     *
     * @param sessionData A sessionData object that is ready to use with the API.
     */
    fun onSdkSessionCreate(sessionData: SessionData) {
        // A new session and a restored one both tag analytics and crash reports with the same
        // user, so either path leaves tracking in the same state.
        setUserIds(sessionData.user)
    }

    /**
     * The event dispatched when the app restored sdk state from a serialized snapshot created
     * from a previous app run.
     *
     * @param sessionData A sessionData object from a previous session, that is ready to use.
     */
    fun onSdkSessionRestored(sessionData: SessionData) {
        // Without this a restored session would send events and reports with no user attached
        // until the next sign in.
        setUserIds(sessionData.user)
    }

    /**
     * The event dispatched when the app attempted to restore sdk state from a serialized object
     * created from a previous app run, but no state was available. This typically affects new
     * user sessions and any unauthenticated state.
     */
    fun onSdkSessionRestoreEmpty() {
        // The user may sign out, so we should clear references so they aren't tracked to bug
        // reports.
        clearUserIds()
    }

    /**
     * The event dispatched when data is cleared from the app, typically when a user wipes app
     * data or signs out.
     */
    fun onAppDataCleared() {
        // The user may have signed out and their account details are about to be cleared, so this
        // is a good time to also clear the user id reference.
        clearUserIds()
    }

    /**
     * The event dispatched when the app clears database migrations.
     */
    fun onMigrationsClear() {
        // Clearing migrations also drops the user ids, so no stale user stays attached after the
        // clear.
        clearUserIds()
    }

    /**
     * The event dispatched when session data is cleared from the app, and authentication is no
     * longer established. Nothing is done here.
     */
    fun onSdkSessionCleared() {
    }

    /**
     * Update display ids. Used for a pseudo anonymized user session identifier.
     *
     * @param user The user of the session.
     */
    private fun setUserIds(user: User) {
        val analytics = FirebaseAnalytics.getInstance(LMDriverApplication.instance)
        // A user without an id passes null, which clears any earlier analytics user id instead of
        // keeping the previous one.
        analytics.setUserId(user.id?.toString())
        // Analytics and crash reports are set one after the other. clearUserIds resets both, so
        // the two stay in step.
        Sentry.setUser(SentryUtil.buildSentryUser(user))
    }

    /**
     * Clear references to the user id sent to analytics libraries.
     */
    private fun clearUserIds() {
        // Clear the reference to the user id so the user is no longer tracked.
        FirebaseAnalytics.getInstance(LMDriverApplication.instance).setUserId(null)

        // Clear the reference to the user in exceptions and reports.
        Sentry.setUser(null)
    }
}
