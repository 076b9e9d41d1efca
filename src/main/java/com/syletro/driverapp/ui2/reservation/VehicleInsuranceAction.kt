package com.syletro.driverapp.ui2.reservation

import androidx.compose.runtime.State
import com.syletro.sdk.api.model.Reservation

/**
 * Action for retrieving the vehicle insurance of a given reservation.
 */
internal class VehicleInsuranceAction(private val activity: ReservationActivity, private val reservationState: State<Reservation?>)
    : () -> Unit {

    override fun invoke() {

        // Reads the state when the action runs rather than when it is built, so the latest
        // reservation is used. A missing reservation or vehicle passes a null id.
        activity.viewModel.getVehicleInsurance(reservationState.value?.vehicle?.id)
    }
}
