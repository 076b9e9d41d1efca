/*
 * Names the actions and outcomes of the reservation screens: connecting, refreshing, each stage of
 * a reservation's life, quotes, updates, and info or error cases.
 */
package com.syletro.driverapp.ui2.reservation

enum class ACTIONSTYPE {
    CONNECT,
    REFRESH,
    DISMISS,
    CANCELING_RESERVATION,
    NIGH_RESERVATION,
    START_RESERVATION,
    FUTURE_RESERVATION,
    END_RESERVATION,
    HISTORY_RESERVATION,
    RESERVATION_DETAIL,
    RESERVATION_QUOTE,
    RESERVATION_UPDATE,
    GENERIC_ERROR,
    RESET,
    INFO,
    ERROR_INSURANCE_POLICY
}
