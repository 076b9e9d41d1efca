/*
 * Shows an hour, minute and AM/PM picker in an alert dialog and reports the chosen time when
 * either button is pressed. Time, resolution and the start-time flag arrive as arguments from
 * showNow, are read in onCreate, and are written back on state save, so a recreated dialog reopens
 * at the user's last choice. activeView holds the live picker from onCreateDialog until
 * onDestroyView, and its time is copied into initTime before each save and teardown.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.R
import java.time.Duration
import java.util.Calendar

class IntervalTimePickerDialogFragment : BaseDialogFragment() {

    var activeView: IntervalTimePickerView? = null
    lateinit var initTime: Calendar
    var resolution: Duration = Duration.ofMinutes(30)
    var isStartTime = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state wins over the first arguments; both bundles use the same keys, so either
        // can be read here.
        val args = savedInstanceState ?: requireArguments()
        initTime = args.getSerializable(ARG_TIME) as Calendar
        resolution = args.getSerializable(ARG_RESOLUTION) as Duration
        isStartTime = args.getBoolean(IS_START_TIME)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_START_TIME, isStartTime)
        // Take the picker's current selection first, so the restored dialog shows what the user
        // scrolled to rather than the opening time.
        activeView?.let {
            initTime = it.time
        }
        outState.putSerializable(ARG_TIME, initTime)
        outState.putSerializable(ARG_RESOLUTION, resolution)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For an end time, the initial time doubles as the start date, so an hourly picker offers
        // only hours stepped from it.
        val startDate = if (isStartTime) null else initTime
        val picker = IntervalTimePickerView(requireContext(), startDate).apply {
            // setup must run before the time is set, because the setter divides by the increment
            // and looks up the hour labels that setup builds.
            setup(resolution)
            time = initTime
        }

        activeView = picker

        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(R.string.dialog_ok) { dialog, which ->
                messageDialogHostWithTagAsCode(
                    IntervalTimePickerDialogMessage(
                        dialog,
                        which,
                        picker.time
                    )
                )
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                messageDialogHostWithTagAsCode(
                    IntervalTimePickerDialogMessage(
                        dialog,
                        which,
                        picker.time
                    )
                )
            }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activeView?.let {
            initTime = it.time
        }
        activeView = null
    }

    companion object {
        const val DEFAULT_TAG = "IntervalTimePickerDialog"
        const val ARG_TIME = "time"
        const val ARG_RESOLUTION = "increment"
        const val IS_START_TIME = "isStartTime"

        fun showNow(
            fragmentManager: FragmentManager,
            initTime: Calendar,
            resolution: Duration,
            tag: String = DEFAULT_TAG,
            isStartTime: Boolean
        ) {
            IntervalTimePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TIME, initTime)
                    putSerializable(ARG_RESOLUTION, resolution)
                    putBoolean(IS_START_TIME, isStartTime)
                }
            }.showAllowingStateLoss(fragmentManager, tag)
        }
    }
}
