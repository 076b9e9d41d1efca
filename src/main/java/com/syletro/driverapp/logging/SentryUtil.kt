package com.syletro.driverapp.logging

import io.sentry.protocol.User

/** Collection of Sentry utilities */
object SentryUtil {

  /**
   * Converts the LMSDK User object to Sentry User object.
   *
   * @param user LMSDK User object
   * @return Sentry User object
   */
  fun buildSentryUser(user: com.syletro.sdk.api.model.User): User {
    val sentryUser = User()
    // Only the id is copied; a null id leaves the Sentry user id null.
    sentryUser.id = user.id?.toString()
    return sentryUser
  }
}
