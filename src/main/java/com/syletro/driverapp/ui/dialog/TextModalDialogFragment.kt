/*
 * Shows a single text message in a plain AlertDialog. showNow puts the message into the arguments.
 * onCreate reads it from the saved state when there is one, and from the arguments otherwise.
 * onSaveInstanceState writes it back under the same key, so the message survives recreation.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import java.io.Serializable

open class TextModalDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "TextModalDialogFragment"
        const val ARG_MESSAGE = "message"
        fun showNow(fragmentManager: FragmentManager, message: String, tag: String = TAG) =
            TextModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MESSAGE, message as Serializable)
                }
            }.showAllowingStateLoss(fragmentManager, tag)
    }

    /**
     * Set in onCreate; reading it before then throws. Subclasses can read it as well.
     */
    protected lateinit var message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments; if neither holds the key, checkNotNull throws
        // IllegalStateException.
        message = checkNotNull((savedInstanceState ?: requireArguments()).getString(ARG_MESSAGE))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_MESSAGE, message as Serializable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(message).create()
}
