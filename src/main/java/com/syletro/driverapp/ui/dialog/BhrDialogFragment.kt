package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext

/**
 * Dialog fragment wrapper for building and presenting a BHR UI context. This presentation is driven
 * by [AvailableCardContext].
 */
class BhrDialogFragment : BaseDialogFragment() {

  /* --- Static --- */

  companion object {
    const val TAG = "BhrDialogFragment"

    /**
     * Show the dialog now, placing it in a specific fragment manager.
     *
     * @param fragmentManager the manager to place it in
     * @param availableContext the context of the vehicle values as found in embedded states of
     * [AvailableCardContext].
     * @param tag a tag to give this dialog fragment if needed
     */
    fun showNow(fragmentManager: FragmentManager, availableContext: AvailableCardContext, tag: String = TAG) {
      BhrDialogFragment().apply {
        arguments = Bundle().apply {
          // Passing the context as a Serializable argument lets the recreated fragment rebuild it
          // in onCreate.
          putSerializable(ARG_RESULT, availableContext)
        }
      }.also {
        it.showAllowingStateLoss(fragmentManager, tag)
      }
    }

    const val ARG_RESULT = "result"
  }

  /* --- Members/Fragment Variables --- */

  lateinit var ac: AvailableCardContext

  /* --- BaseDialogFragment --- */

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Saved state wins over arguments; both hold the context under ARG_RESULT, so the cast reads
    // either. Throws when first created without arguments.
    val bundle = savedInstanceState ?: requireArguments()
    ac = bundle.getSerializable(ARG_RESULT) as AvailableCardContext
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Keeps ac under the same key onCreate reads back.
    outState.putSerializable(ARG_RESULT, ac)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialogView = BhrDialogView(requireContext()).also {
      // Each dialog creation calls populate, which starts a new business-hours fetch.
      it.populate(ac)
    }

    // The close button has no action because AlertDialog dismisses on any button click.
    return AlertDialog.Builder(requireContext())
      .setView(dialogView)
      .setPositiveButton(R.string.dialog_close) { _, _ -> }
      .create()
  }
}
