/*
 * Shows a one-button dialog after a reservation starts or ends, picking its title, text and button
 * action from the HomeEvent it was given. showNow puts the event into the arguments bundle.
 * onCreate reads it back, preferring saved instance state, and onSaveInstanceState writes it
 * again, so a recreated dialog keeps the same event. onCreateView inflates the layout and fills it
 * for the start or end case. The end case's button closes the dialog, asks the hosting
 * MainActivity to show history, then starts an in-app review.
 */
package com.syletro.driverapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.DialogReservationEventBinding
import com.syletro.driverapp.ui.home.model.HomeEvent
import com.syletro.driverapp.ui.main.MainActivity

class ReservationEventDialogFragment : BaseDialogFragment() {
    /**
     * Stays UNKNOWN until onCreate replaces it; onCreateView needs it set to a start or end event.
     */
    var event: HomeEvent = HomeEvent.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state exists only when the fragment is recreated; on first creation the event
        // comes from the arguments set by showNow, and requireArguments throws if none were set.
        val state = savedInstanceState ?: requireArguments()
        event = state.getSerializable(ARG_EVENT) as HomeEvent
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_EVENT, event)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogReservationEventBinding.inflate(inflater)

        when (event) {
            HomeEvent.RESERVATION_START -> {
                populatePostStartConfirm(binding)
            }
            HomeEvent.RESERVATION_END -> {
                populatePostEndConfirm(binding)
            }
            else -> {
                // Any other event, including the default UNKNOWN, throws here rather than showing
                // an empty layout.
                throw RuntimeException("Unexpected reservation event for dialog")
            }
        }

        return binding.root
    }

    private fun populatePostStartConfirm(binding: DialogReservationEventBinding) {
        binding.title.text = getText(R.string.getting_started_dialog_title)
        binding.text.text = OrganizationText.getGettingStartedDialogText()
        binding.btn.text = getText(R.string.getting_started_dialog_positive)
        binding.btn.setOnClickListener {
            dismiss()
        }
    }

    private fun populatePostEndConfirm(binding: DialogReservationEventBinding) {
        binding.title.text = getText(R.string.end_reservation_dialog_title)
        binding.text.text = getText(R.string.end_reservation_dialog_message)
        binding.btn.text = getText(R.string.dialog_done)
        binding.btn.setOnClickListener {
            // The host is cast to MainActivity before dismissing, while the fragment is still
            // attached; a different host type makes the cast throw.
            val activity = context as MainActivity
            dismiss()

            activity.onClickHistory()
            InAppReview.launchInAppReviewAsync(activity)
        }
    }

    companion object {
        private const val TAG = "ReservationEventDialog"
        private const val ARG_EVENT = "event"

        fun showNow(fragmentManager: FragmentManager, event: HomeEvent) {
            val dialog = ReservationEventDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_EVENT, event)
            dialog.arguments = args
            // TAG names this dialog in the fragment manager; the event travels only through the
            // arguments bundle.
            dialog.showAllowingStateLoss(fragmentManager, TAG)
        }
    }
}
