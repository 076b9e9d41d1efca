/*
 * Closes the confirmation dialog, then asks the view model to reserve the chosen result's vehicle
 * by its id.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.runtime.MutableState
import com.syletro.sdk.api.model.AvailableNowResult

internal class ConfirmReservationAction(
    private val viewModel: TechniciansResultsViewModel,
    private val vehicle: AvailableNowResult,
    private val displayConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        displayConfirmDialog.value = false
        // The id is taken from the nested vehicle, not from the result wrapper.
        viewModel.createReservation(vehicle.vehicle.id)
    }
}
