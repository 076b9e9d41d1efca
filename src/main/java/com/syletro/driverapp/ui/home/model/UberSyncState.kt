/*
 * States of the broker sync that sendUberSync moves from IN_PROGRESS.
 */
package com.syletro.driverapp.ui.home.model

enum class UberSyncState {
    RESET,
    IN_PROGRESS,
    SUCCESS,
    FAILED_DIALOG,
    FAILED_CONFIRMED
}
