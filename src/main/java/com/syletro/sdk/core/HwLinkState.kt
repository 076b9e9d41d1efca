package com.syletro.sdk.core

/**
 * An enum indicating the state of the link to the vehicle hardware.
 */
enum class HwLinkState {
    /**
     * Delivered to the host through HwHostUi.onConnectionStateChange with a message.
     */
    UNCONNECTABLE,
    NEEDS_REFRESH,
    OBTAINING_ACCESS,
    DISCONNECTED,
    SCANNING,
    CONNECTING,
    READY,
    DISCONNECTING,
    NO_SUPPORT,
    LOCKDOWN_REFRESHING
}
