/*
 * Cancels a pending choice by clearing the selected result and hiding the confirmation dialog,
 * undoing what SelectVehicleAction sets.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.runtime.MutableState
import com.syletro.sdk.api.model.AvailableNowResult

internal class DismissVehicleAction(
    private val selectedVehicle: MutableState<AvailableNowResult?>,
    private val displayConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedVehicle.value = null
        displayConfirmDialog.value = false
    }
}
