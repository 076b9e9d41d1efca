package com.syletro.driverapp.ui2.reservation

import com.syletro.sdk.core.HwLinkState

/**
 * A UI model that pairs a human-readable label with the current [HwLinkState].
 */
data class HwConnectionState(
    val label: String,
    val state: HwLinkState
)
