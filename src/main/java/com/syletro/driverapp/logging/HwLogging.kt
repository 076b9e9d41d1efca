/*
 * Records hardware link changes and warning banners as debug and warning log lines, tagging a
 * Sentry scope with the active module's config id and, for banners, the user, error type,
 * reservation and vehicle.
 */
package com.syletro.driverapp.logging

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import io.sentry.Sentry
import timber.log.Timber

/** Helper class to modularize HW logging */
object HwLogging {

  fun logConnectionChange(linkState: HwLinkState, message: String) {
    Sentry.withScope { scope ->
      scope?.setTag("vehicle_log", "true")

      // Falls back to "<null>" when no module is active, so the tag always has a value.
      scope?.setTag("hw_module", LMSDK.getActiveModule()?.configId ?: "<null>")

      val logMessage = "Connection state change: [$linkState]. Details: $message"
      Sentry.addBreadcrumb(logMessage)
      Timber.d(logMessage)
    }
  }

  fun logWarningBanner(type: HwMessageType, message: String, reservation: Reservation?) {
    Sentry.withScope { scope ->
      if (LMSDK.hasSession()) {
        // The user is attached only while a session exists.
        scope?.user = SentryUtil.buildSentryUser(LMSDK.user())
      }
      scope?.setTag("vehicle_log", "true")
      scope?.setTag("error_type", type.name)
      scope?.setTag("hw_module", LMSDK.getActiveModule()?.configId ?: "<null>")
      scope?.setTag("reservation_id", reservation?.id?.toString() ?: "<none>")
      scope?.setTag("vehicle_id", reservation?.vehicle?.id?.toString() ?: "<none>")
      Timber.w("Banner event: [$type]. Details: $message")
    }
  }
}
