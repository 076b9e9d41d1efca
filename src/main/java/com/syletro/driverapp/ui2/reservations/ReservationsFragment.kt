/*
 * Hosts the reservations Compose screen in a Fragment and carries out its navigation callbacks.
 * onCreate gets the view model from Koin and loads the active reservations. onCreateView passes
 * that view model and four callbacks into ReservationsActivityScreen. Opening a reservation starts
 * ReservationActivity for a result, and an OK result reloads the active reservations. Check-in and
 * check-out register the fragment on the default EventBus before they launch the pre-start or
 * pre-end flow, so a later FlowCompletion event reaches onInspectionFlowCompletion and starts or
 * ends the reservation through the view model. onDestroy unregisters the fragment.
 */
package com.syletro.driverapp.ui2.reservations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.eventbus.FlowCompletion
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui2.reservation.ReservationActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

class ReservationsFragment : Fragment() {

    private lateinit var reservationsViewModel: ReservationsViewModel

    /**
     * The launcher is created as a property initialiser, so it is registered before the fragment
     * reaches STARTED, which the Activity Result API requires.
     */
    private val getResultFromReservationDetail =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, such as a cancel, leaves the list as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                reservationsViewModel.fetchActiveReservations()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the fetch and before onCreateView, because the lateinit field is
        // read there and in the result callback.
        reservationsViewModel = getViewModel()
        reservationsViewModel.fetchActiveReservations()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are absent, this falls back to false; newInstance always
        // sets the key.
        val openPastActivity = arguments?.getBoolean(OPEN_PAST_ACTIVITY, false) ?: false

        return ComposeView(requireContext()).apply {
            setContent {
                ReservationsActivityScreen(
                    openPastActivity = openPastActivity,
                    navigateToReservation = ::navigateToReservation,
                    navigateToCreateReservation = ::navigateToCreateReservation,
                    checkInClicked = ::checkInClicked,
                    checkOutClicked = ::checkOutClicked,
                    reservationsViewModel = reservationsViewModel
                )
            }
        }
    }

    internal fun navigateToReservation(reservation: Reservation) {
        // Any exception here, including a failed Serializable cast, is only logged, so a failed
        // tap does nothing visible.
        try {
            activity?.let {
                val intent = Intent(it, ReservationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                // The reservation goes under the key "current", and the cast picks the
                // Serializable overload of putExtra.
                intent.putExtra("current", reservation as Serializable)
                getResultFromReservationDetail.launch(intent)
            }
        } catch (e: Exception) {
            Timber.e(e, "navigateToReservation: ")
        }
    }

    internal fun navigateToCreateReservation() {
        // The checks run in this order: permission, then vg rules, then an attached activity. The
        // first one that fails shows its toast, if it has one, and returns.
        if (!VisibilityRules.canShowNewReservationFlow()) {
            Toast.makeText(
                requireContext(),
                R.string.error_no_permission_to_create,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!RuntimeConfig.hasVgRules()) {
            Toast.makeText(requireContext(), R.string.error_no_vg_rules, Toast.LENGTH_SHORT).show()
            return
        }

        // A fragment with no activity returns without any message.
        val activity: Activity = activity ?: return

        // Non-customers go to the technician reservation list, but only when the activity is a
        // BaseActivity. Customers go to the create flow through a cast to BaseActivity.
        if (!LMSDK.user().isCustomer) {
            if (activity is BaseActivity) {
                Navigation.launchTechnicianReservationList(activity)
            }
        } else {
            Navigation.launchReservationCreate(activity as BaseActivity)
        }
    }

    internal fun checkInClicked() {
        // EventBus throws if the same subscriber registers twice, so this check lets the button be
        // tapped again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // With no current reservation nothing is launched, yet the fragment stays registered until
        // onDestroy.
        reservationsViewModel.uiState.value.currentReservation?.let {
            Navigation.launchReservationPreStartFlow(requireActivity() as BaseActivity, it)
        }
    }

    internal fun checkOutClicked() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        reservationsViewModel.uiState.value.currentReservation?.let {
            // Only check-out stores the reservation in FlowBackingData before it launches its
            // flow.
            FlowBackingData.activeReservation = it
            Navigation.launchReservationPreEndFlow(requireActivity() as BaseActivity, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations in checkInClicked and checkOutClicked, so flow events stop
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers the event on the main thread, whatever thread posts it, so the view model
     * calls run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspectionFlowCompletion(event: FlowCompletion) {
        // Once the pre-start / pre-end flow has finished, start or end the reservation.
        when (event.type) {
            // Flow types other than pre-start and pre-end fall to the empty branch and are
            // ignored.
            FlowEvent.RESERVATION_PRE_START -> {
                reservationsViewModel.lmCallStart()
            }
            FlowEvent.RESERVATION_PRE_END -> {
                reservationsViewModel.lmCallEnd()
            }
            else -> {}
        }
    }

    companion object {

        private const val OPEN_PAST_ACTIVITY = "open_past_activity"

        /**
         * Stores the flag in the arguments Bundle, so it is kept if the fragment is recreated; it
         * defaults to false.
         */
        fun newInstance(openPastActivity: Boolean = false) = ReservationsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(OPEN_PAST_ACTIVITY, openPastActivity)
            }
        }
    }
}
