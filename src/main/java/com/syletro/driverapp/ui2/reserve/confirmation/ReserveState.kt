/*
 * Lifecycle of a reservation creation request, held in the confirmation view model's state flow.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

enum class ReserveState {
    INPROGRESS, ERROR, SUCCESS
}
