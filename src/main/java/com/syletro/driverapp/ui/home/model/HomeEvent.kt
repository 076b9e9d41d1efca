/*
 * Events HomeViewModel attaches to a status update; UNKNOWN is the default.
 */
package com.syletro.driverapp.ui.home.model

enum class HomeEvent {
    // reservation
    RESERVATION_START,
    RESERVATION_END,
    // hardware
    VEHICLE_HW_BANNER,
    UNKNOWN
}
