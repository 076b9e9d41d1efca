/*
 * Holds the string keys used in the app's Preferences file; renaming a string leaves data saved
 * under the old key unread.
 */
package com.syletro.driverapp.storage

object PreferenceKeys {

    const val SCHEMA_VERSION = "schema_version"

    const val ENVIRONMENT_SELECTION = "env_selection"

    const val SESSION_DATA = "api_session"
    const val ANONYMOUS_SESSION_DATA = "anonymous_api_session"
    const val CURRENT_ORG_SLUG = "current_organization_slug"
    const val CURRENT_BASTION_SLUG = "current_bastion_slug"
    const val LAST_ORG = "last_organization_slug"

    const val HOME_RESERVATION = "home_reservation"

    const val LAST_REVIEW_TIME = "last_iar_launch"
    const val LAST_REVIEW_VERSION = "last_iar_version"

    const val WELCOME_DIALOG_SHOWN = "welcome_dialog_shown"
}
