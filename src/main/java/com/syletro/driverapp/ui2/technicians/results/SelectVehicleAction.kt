/*
 * Records the tapped result as the selection and opens the confirmation dialog;
 * DismissVehicleAction undoes both, and ConfirmReservationAction closes the dialog while
 * reserving.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.runtime.MutableState
import com.syletro.sdk.api.model.AvailableNowResult

internal class SelectVehicleAction(
    private val item: AvailableNowResult,
    private val selectedVehicle: MutableState<AvailableNowResult?>,
    private val displayConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedVehicle.value = item
        displayConfirmDialog.value = true
    }
}
