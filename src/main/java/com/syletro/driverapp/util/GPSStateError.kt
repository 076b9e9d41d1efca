package com.syletro.driverapp.util

/**
 * Options for GPS related errors
 */
enum class GPSStateError {
    /**
     * Paired with a message string when reported through the handleError callback.
     */
    GPS_REJECTED, CALLBACK_ERROR, GPS_ERROR
}
