package com.syletro.driverapp.ui.reservation.cards

import android.view.View
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.sdk.api.model.Reservation

/**
 * An interface + implementations that can be used to populate either an availability result OR
 * Reservation result into a card.
 */
interface ReservationCard {

    /**
     * Return the card view
     */
    fun getCardView(): View

    /**
     * Given an availability response from the server, populate the card view
     */
    fun populateAvailability(ac: AvailableCardContext)

    /**
     * Given the reservation in its current status (as a client object), populate the card view
     */
    fun populateReservationList(reservation: Reservation)
}
