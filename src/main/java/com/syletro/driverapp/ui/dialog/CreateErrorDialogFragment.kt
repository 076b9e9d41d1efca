/*
 * Shows an error dialog with a toolbar title, an HTML message with clickable links, and a support
 * button. It can also show a button that opens payment update. showNow picks the message from the
 * error: a pre-authorization API error lists its details as bullets, and any other error is
 * rendered as HTML. showNow puts that message under the "message" key and the payments flag in the
 * arguments. onCreateDialog reads the flag from saved state or arguments, and onSaveInstanceState
 * writes it back, so a recreated dialog keeps the same buttons.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.syletro.driverapp.R
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.databinding.DialogToolbarMessageBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.model.error.ErrorDetails
import com.syletro.sdk.api.model.error.codes.GeneralError

class CreateErrorDialogFragment : TextModalDialogFragment() {

    private var showPayments: Boolean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogToolbarMessageBinding.inflate(LayoutInflater.from(requireContext()))
        binding.toolbar.setTitle(R.string.create_error_dialog_title)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        binding.message.text = MarkupUtil.formatHtml(message)
        binding.message.movementMethod = LinkMovementMethod.getInstance()

        val dialogBuilder = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setNeutralButton(R.string.create_error_support_button) { dialog, which ->
                val activity = activity ?: return@setNeutralButton

                SupportDialogFragment.showNow(requireContext(), activity.supportFragmentManager,
                    filterContext = FilterContext(UiCategory.OTHER))

                buttonMessageDialogHostWithTagAsCode(dialog, which)
            }

        // After recreation the saved bundle is used, and onSaveInstanceState puts
        // ARG_SHOW_PAYMENTS there. A missing key reads as false, which hides the payments button.
        val args = savedInstanceState ?: requireArguments()
        showPayments = args.getBoolean(ARG_SHOW_PAYMENTS)

        if (showPayments == true) {
            dialogBuilder.setPositiveButton(R.string.create_error_payments_button) { dialog, which ->
                val activity = requireActivity() as BaseActivity
                Navigation.launchPaymentUpdate(activity)
                buttonMessageDialogHostWithTagAsCode(dialog, which)
            }
        }


        return dialogBuilder.create()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(ARG_SHOW_PAYMENTS, showPayments)
    }


    companion object {
        const val ARG_SHOW_PAYMENTS = "SHOW_PAYMENTS"
        const val TAG = "CreateErrorDialogFragment"

        fun showNow(fragmentManager: FragmentManager,
                    context: Context,
                    error: LMCallError,
                    showPayments: Boolean = true,
                    tag: String = CreateErrorDialogFragment.TAG) {
            // The preauth text applies only when the error is an API error whose key matches
            // PREAUTH_ERROR. Every other error, including non-API ones, takes the generic branch.
            val message = if (
                error is LMCallErrorApi &&
                error.apiError.key == GeneralError.PREAUTH_ERROR.key) {
                context.getString(R.string.create_error_dialog_preauth, buildBulletPoints(error.apiError.details))
            } else {
                context.getString(R.string.create_error_dialog_generic, ErrorText.allErrorsAsHtml(error))
            }

            val fragment = CreateErrorDialogFragment()

            val argMap = Bundle()
            argMap.putSerializable("message", message)
            argMap.putBoolean(ARG_SHOW_PAYMENTS, showPayments)
            fragment.arguments = argMap

            fragment.showAllowingStateLoss(fragmentManager, tag)
        }

        /**
         * A list of two details with messages "A" and "B" yields "- A<br>- B<br>". A null or empty
         * list yields an empty string.
         */
        private fun buildBulletPoints(list: List<ErrorDetails>?): String {
            if (list == null) return ""

            var bullets = ""
            for (item in list) {
                bullets += "- " + item.message + "<br>"
            }
            return bullets
        }
    }
}
