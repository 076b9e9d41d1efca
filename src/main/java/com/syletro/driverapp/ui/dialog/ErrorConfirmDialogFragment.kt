/*
 * Shows a titled alert whose OK button only closes it. showNow stores the message in the
 * arguments, and onCreate loads it from saved state or arguments into the lateinit field.
 * onSaveInstanceState writes the field back, and onCreateDialog reads it. This relies on onCreate
 * running before onCreateDialog.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.syletro.driverapp.R

class ErrorConfirmDialogFragment : BaseDialogFragment() {

    private lateinit var message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = savedInstanceState ?: requireArguments()
        // The non-null assertion throws if neither bundle holds ARG_MESSAGE, so showNow must
        // always be used to create the fragment.
        message = args.getString(ARG_MESSAGE)!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_MESSAGE, message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }

    companion object {
        const val ARG_MESSAGE = "msg"
        const val TAG = "ErrorConfirmDialog"

        fun showNow(fragmentManager: FragmentManager,
                    message: String,
                    tag: String = TAG) {
            val fragment = ErrorConfirmDialogFragment()
            val argMap = Bundle().apply {
                putSerializable(ARG_MESSAGE, message)
            }
            fragment.arguments = argMap

            fragment.showAllowingStateLoss(fragmentManager, tag)
        }
    }
}
