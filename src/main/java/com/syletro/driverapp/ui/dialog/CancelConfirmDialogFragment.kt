/*
 * Confirmation dialog for cancelling a reservation, built on TextModalDialogFragment. showNow
 * turns the reservation rules into cancellation disclaimer markup and stores it under the
 * "message" argument key; onCreateDialog renders that markup with clickable links, hides it for
 * non-customer users, and sends both button presses to the dialog host with the fragment tag as
 * code. isConfirmedResult lets the host pick out the positive press.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.DialogMessageBinding
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation

class CancelConfirmDialogFragment : TextModalDialogFragment() {

  /* --- Static --- */

  companion object {

    const val TAG = "CancelConfirmDialogFragment"

    /**
     * @param fragmentManager the manager to place it in
     * @param reservation rules from reservation
     * @param tag a tag to give this dialog fragment if needed
     */
    fun showNow(fragmentManager: FragmentManager, reservation: Reservation, tag: String = TAG) {
      val rules = reservation.rules
      val stringMarkup = OrganizationText.getCancellationDisclaimerMarkup(rules)
      CancelConfirmDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("message", stringMarkup)
        }
      }.also {
        it.showAllowingStateLoss(fragmentManager, tag)
      }
    }

    /**
     * Checks the code first so a message from another dialog is never cast; with the default tag,
     * a positive press gives true and a negative one false. A custom tag passed to showNow never
     * matches TAG, so this returns false for it.
     */
    fun isConfirmedResult(code: Any, message: Any) =
      code == TAG && (message as DialogButtonMessage).whichButton == DialogInterface.BUTTON_POSITIVE
  }

  /* --- BaseDialogFragment --- */

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogMessageBinding.inflate(LayoutInflater.from(requireContext()))
    // Set text with proper markup and clickable links.
    binding.message.text = MarkupUtil.formatHtml(message)
    binding.message.movementMethod = LinkMovementMethod.getInstance()

    // Hide the message from non-customer users.
    if (!LMSDK.user().isCustomer) {
      // Only the message view is hidden; the title and both buttons remain, so non-customers can
      // still confirm or back out.
      binding.message.visibility = View.GONE
    }

    return AlertDialog.Builder(this.requireActivity())
      .setTitle(R.string.cancel_confirm_dialog_title)
      .setView(binding.root)
      .setPositiveButton(R.string.cancel_confirm_dialog_positive) { dialog: DialogInterface, whichButton: Int ->
        this.buttonMessageDialogHostWithTagAsCode(dialog, whichButton)
      }
      .setNegativeButton(R.string.cancel_confirm_dialog_negative) { dialog: DialogInterface, whichButton: Int ->
        this.buttonMessageDialogHostWithTagAsCode(dialog, whichButton)
      }
      .create()
  }
}
