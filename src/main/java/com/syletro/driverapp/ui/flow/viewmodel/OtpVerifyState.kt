/*
 * Resend and verify phases of one-time-password entry, each with progress, success and error.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class OtpVerifyState {
    RESEND_IN_PROGRESS,
    RESEND_SUCCESS,
    RESEND_ERROR,
    VERIFICATION_IN_PROGRESS,
    VERIFICATION_SUCCESS,
    VERIFICATION_ERROR
}
