/*
 * Why an end was denied; EndConfirmResult defaults to GENERIC.
 */
package com.syletro.sdk.core

enum class EndDeniedReason {
    GENERIC, DOOR_LOCK, IMMOBILIZER, KEY_RETURN
}
