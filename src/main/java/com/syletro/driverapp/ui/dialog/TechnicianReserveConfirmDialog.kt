/*
 * Asks for confirmation before a technician reservation is made, with wording that depends on
 * whether the result is already in progress. showAlertDialog picks the title, message and positive
 * label, then hands them to show, which builds the dialog. reserve runs only when the positive
 * button is tapped, and Cancel just closes the dialog.
 */
package com.syletro.driverapp.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.syletro.driverapp.R
import com.syletro.sdk.api.model.AvailableNowResult

object TechnicianReserveConfirmDialog {
    fun showAlertDialog(activity: FragmentActivity, reservation: AvailableNowResult, reserve: () -> Unit) {
        // An in-progress result gets the replacement wording, a fixed message that does not
        // include the vehicle id.
        if (reservation.isInProgress) {
            val replacingText = activity.getString(R.string.technician_create_reservation_confirmation_dialog_replacement)
            show(
                activity,
                R.string.technician_create_reservation_confirmation_dialog_title_replacement,
                replacingText,
                R.string.technician_create_reservation_confirmation_dialog_positive_replacement,
                reserve
            )
        } else {
            // The vehicle id goes into the message as a string; for example, id 17 fills the
            // placeholder with "17".
            val orderMessage = activity.getString(
                R.string.technician_create_reservation_confirmation_dialog,
                reservation.vehicle.id.toString()
            )
            show(
                activity,
                R.string.technician_create_reservation_confirmation_dialog_title,
                orderMessage,
                R.string.technician_create_reservation_confirmation_dialog_positive,
                reserve
            )
        }
    }

    private fun show(activity: FragmentActivity, title: Int, message: CharSequence, positive: Int, reserve: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { dialog, _ ->
                reserve()
                // reserve runs before the dialog closes, so the dialog is still on screen while
                // reserve executes.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
