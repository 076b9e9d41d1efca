/*
 * Draws the reservation top bar and wires its back action to close the activity.
 */
package com.syletro.driverapp.ui2.reservation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ReservationTopBarContent(
    private val activity: ReservationActivity,
    private val reservationUpdatedState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        activity.ReservationDetailTopBar {
            // RESULT_OK with the original intent is set only when the reservation changed;
            // otherwise the activity finishes without setting a result.
            if (reservationUpdatedState.value) {
                activity.setResult(Activity.RESULT_OK, activity.intent)
            }
            activity.finish()
        }

    }
}
