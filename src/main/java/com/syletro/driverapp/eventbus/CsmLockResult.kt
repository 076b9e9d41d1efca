/*
 * Bundles a success flag, message, vehicle-connection flag and end-confirmation result into one
 * payload.
 */
package com.syletro.driverapp.eventbus

import com.syletro.sdk.core.EndConfirmResult

data class CsmLockResult(
    val success: Boolean,
    val message: String,
    val isVehicleConnected: Boolean,
    val endApproval: EndConfirmResult
)
