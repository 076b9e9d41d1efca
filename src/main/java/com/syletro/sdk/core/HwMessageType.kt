package com.syletro.sdk.core

/**
 * An enum denoting the type of message that the host
 * app UI should display to the end user.
 */
enum class HwMessageType {
    /**
     * Paired with the text passed to HwHostUi.onStatusMessage to choose its display.
     */
    INFO_DEBUG,
    INFO_USER_NOTICE,
    ERROR_NO_SUPPORT,
    ERROR_AUTH,
    ERROR_AUTH_INITIAL,
    ERROR_AUTH_EXPIRED,
    ERROR_COMMAND,
    ERROR_TIMEOUT,
    ERROR_MAX_LATE,
    ERROR_CONNECT,
    ERROR_TRANSPORT,
    ERROR_UNEXPECTED,
    NOTICE_LATE,
    WARNING_DEVICE_SUPPORT
}
