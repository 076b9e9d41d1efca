/*
 * Holds a single retry flag and is Serializable, so it can be stored in a Bundle.
 */
package com.syletro.driverapp.eventbus

import java.io.Serializable

data class UberSyncFailDialogResponse(
    val shouldRetry: Boolean
) : Serializable
