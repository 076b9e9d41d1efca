/*
 * Picks which disclaimer getReservationDisclaimer returns: create, cancel or edit.
 */
package com.syletro.driverapp.content

enum class ReservationDisclaimerType {
    CREATE,
    CANCEL,
    EDIT
}
