/*
 * Holds a launch outcome flag plus an optional error message.
 */
package com.syletro.sdk.core.events

import android.text.TextUtils

class SessionLaunchResult(val success: Boolean, val error: String? = null) {
    /**
     * True only for a non-null, non-empty message, whatever success holds.
     */
    val isError: Boolean = !TextUtils.isEmpty(error)
}
