/*
 * Asks the user to confirm a reset, in an alert whose message can hold tappable links. The
 * positive and negative buttons both go to buttonMessageDialogHostWithTagAsCode. A receiver then
 * calls isConfirmedResult to tell a confirmed reset apart from a refusal or another dialog's
 * result.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.DialogMessageBinding

class ResetConfirmDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val binding = DialogMessageBinding.inflate(LayoutInflater.from(context))
        binding.message.text = context.getText(R.string.reset_confirm_dialog_message)
        // Without a movement method, links in the message text would show but not respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()

        return AlertDialog.Builder(context)
            .setTitle(R.string.reset_confirm_dialog_title)
            .setView(binding.root)
            .setPositiveButton(R.string.reset_confirm_dialog_positive, ::buttonMessageDialogHostWithTagAsCode)
            .setNegativeButton(R.string.reset_confirm_dialog_negative, ::buttonMessageDialogHostWithTagAsCode)
            .create()
    }

    companion object {
        const val TAG = "ResetConfirmDialogFragment"

        fun isConfirmedResult(code: Any, message: Any): Boolean {
            // The && stops before the cast when the code is not TAG. A matching code with a
            // message that is not a DialogButtonMessage throws ClassCastException. Only results
            // whose code equals the default TAG can count as confirmed.
            return code == TAG && (message as DialogButtonMessage).whichButton == Dialog.BUTTON_POSITIVE
        }

        fun showNow(fragmentManager: FragmentManager, tag: String = TAG) {
            val dialog = ResetConfirmDialogFragment()
            dialog.showAllowingStateLoss(fragmentManager, tag)
        }
    }
}
