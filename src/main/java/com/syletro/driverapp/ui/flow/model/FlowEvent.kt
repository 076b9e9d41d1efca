/*
 * Plain enum of three flow events with no fields or behavior.
 */
package com.syletro.driverapp.ui.flow.model

enum class FlowEvent {
    USER_REGISTRATION,
    RESERVATION_PRE_START,
    RESERVATION_PRE_END,
}
