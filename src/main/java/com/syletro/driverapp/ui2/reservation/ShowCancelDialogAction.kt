/*
 * Callback that prepares and opens the cancel-reservation alert dialog.
 */
package com.syletro.driverapp.ui2.reservation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ReservationDisclaimerType

class ShowCancelDialogAction(
    private val context: Context,
    private val descriptionCancelAlertDialogState: MutableState<String>,
    private val showAlertDialogState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The description is filled with the cancel disclaimer before the dialog flag is raised,
        // so the dialog appears with its text already set.
        descriptionCancelAlertDialogState.value =
            OrganizationText.getReservationDisclaimer(
                ReservationDisclaimerType.CANCEL,
                context = context
            )
        showAlertDialogState.value = true
    }
}
