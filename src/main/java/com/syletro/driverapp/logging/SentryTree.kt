/*
 * Timber tree that sends each loggable entry to Sentry. An entry with a throwable becomes a
 * captured exception; otherwise the message becomes an event.
 */
package com.syletro.driverapp.logging

import io.sentry.Sentry
import io.sentry.SentryLevel
import android.util.Log
import timber.log.Timber

/** Forwards log entries at [minPriority] and above to Sentry. */
class SentryTree(private val minPriority: Int) : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int) = priority >= minPriority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // When a throwable is present, only the exception is captured; the message and priority
        // are not sent.
        if (t != null) {
            Sentry.captureException(t)
        } else {
            // Priorities at Log.ERROR or above are sent as ERROR. Lower priorities that pass
            // isLoggable are sent as WARNING.
            Sentry.captureMessage(message, if (priority >= Log.ERROR) SentryLevel.ERROR else SentryLevel.WARNING)
        }
    }
}
