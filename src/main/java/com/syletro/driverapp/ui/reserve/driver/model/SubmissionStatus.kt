/*
 * Stages of loading and submitting a reservation, with their failure outcomes.
 */
package com.syletro.driverapp.ui.reserve.driver.model

enum class SubmissionStatus {
    LOADING,
    LOADING_ERROR,
    READY,
    SUBMITTING,
    FAILED,
    SUCCESS
}
