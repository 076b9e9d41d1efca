/*
 * Shows an alert dialog, built from an inflated layout, when a reservation's Uber sync fails.
 * Continue and retry each post an UberSyncFailDialogResponse on the default EventBus, false for
 * continue and true for retry, and then dismiss the dialog. Subscribers of that event decide what
 * happens next.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.databinding.DialogUberFailBinding
import com.syletro.driverapp.eventbus.UberSyncFailDialogResponse
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import org.greenrobot.eventbus.EventBus

/** Shows a dialog if Uber sync issues */
object UberSyncFailDialog {

    fun showAlertDialog(context: Context, reservation: Reservation, error: LMCallError?) {
        val binding = DialogUberFailBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .show()
        // The error text view stays in its layout default state unless an error is given; a null
        // error shows only the buttons.
        if (error != null) {
            binding.uberBrokerError.visibility = View.VISIBLE
            binding.uberBrokerError.text = error.message
        }
        binding.uberBtnContinue.setOnClickListener {
            EventBus.getDefault().post(UberSyncFailDialogResponse(false))
            dialog.dismiss()
        }

        binding.uberBtnRetry.setOnClickListener {
            EventBus.getDefault().post(UberSyncFailDialogResponse(true))
            dialog.dismiss()
        }

        binding.uberBtnSupport.setOnClickListener {
            // The cast needs the context to be a BaseActivity, or the tap throws
            // ClassCastException; this dialog stays open behind the support dialog.
            val activity = context as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            SupportDialogFragment.showNow(
                context,
                fragmentManager,
                FilterContext(),
                reservation
            )
        }
    }
}
