/*
 * Shows the reservation vehicle's fuel level as a percentage row inside the activity's data
 * container, but only when a fuel magnitude is present and the visibility rule for fuel in
 * progress allows it.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.runtime.Composable

import com.syletro.driverapp.R
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.ui2.commons.PercentageItem
import com.syletro.sdk.api.model.Reservation

internal class DisplayDetailFuelItem(
    private val reservation: Reservation?,
    private val activity: ReservationActivity
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val fuelLevel = reservation?.vehicle?.fuelLevel?.magnitude
        // Nothing is emitted when the reservation, its vehicle, its fuel level or the magnitude is
        // null, or when VisibilityRules.showFuelInProgress() returns false.
        if (fuelLevel != null && VisibilityRules.showFuelInProgress()) {
            activity.DataContainer {
                PercentageItem(
                    icon = Icons.Filled.LocalGasStation,
                    title = activity.getString(R.string.fuel_level),
                    percentage = reservation?.vehicle?.fuelLevel?.magnitude?.toFloat()
                )
            }
        }
    }
}
