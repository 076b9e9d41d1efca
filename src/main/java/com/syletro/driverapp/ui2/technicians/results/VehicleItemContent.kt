/*
 * Renders one paged result as a vehicle card wired to a new SelectVehicleAction, so a tap selects
 * that result and opens the confirmation dialog.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syletro.sdk.api.model.AvailableNowResult

class VehicleItemContent(
    private val selectedVehicle: MutableState<AvailableNowResult?>,
    private val displayConfirmDialog: MutableState<Boolean>
) {
    // Placeholder items (not yet loaded) are skipped.
    @Composable
    fun Content(item: AvailableNowResult?) {
        item?.let {
            VehicleCard(
                item,
                SelectVehicleAction(item, selectedVehicle, displayConfirmDialog)
            )
        }
    }

}
