/*
 * Gives ending and starting a reservation as the two enum constants for the reservations screen.
 */
package com.syletro.driverapp.ui2.reservations

enum class ReservationsActionsType {
    END_RESERVATION, START_RESERVATION
}
