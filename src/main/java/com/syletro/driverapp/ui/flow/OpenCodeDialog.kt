package com.syletro.driverapp.ui.flow

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.ui.dialog.CodeDialogFragment

object OpenCodeDialog {

  /** The number of times the version view must be clicked to open the tester code dialog. */
  private const val CLICKS_TO_INIT_TESTER_CODE = 3
  private const val INIT_COUNT_TO_INIT_TESTER_CODE = 0

  /**
   * Set up a secret tap on the version textview. After 3 taps, pop up the code dialog.
   */
  fun setupOpenCodeDialog(fragmentManager: FragmentManager, buttonView: TextView, version: String) {
    // The count lives in this listener's closure, so each setup call starts from zero for this
    // view only.
    var tapCount = INIT_COUNT_TO_INIT_TESTER_CODE
    buttonView.text = version
    buttonView.setOnClickListener {
      if (++tapCount == CLICKS_TO_INIT_TESTER_CODE) {
        CodeDialogFragment.show(fragmentManager)
        // Reset, so every further third tap opens the dialog again.
        tapCount = INIT_COUNT_TO_INIT_TESTER_CODE
      }
    }
  }
}
