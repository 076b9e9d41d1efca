/*
 * Hosts the home screen as a Compose view that shows organization content and the user's current
 * reservation, built from an ExploreViewModel and a ReservationViewModel obtained in onCreate.
 * onCreate starts the organization-configuration fetch, and the reservation fetch when a session
 * exists. onCreateView collects their state flows and routes every UI callback to a method of this
 * fragment. Check-in and check-out register the fragment on the default EventBus before launching
 * the pre-start or pre-end flow. The matching FlowCompletion event then triggers the start or end
 * call on the reservation view model, and a successful end opens the history screen.
 */
package com.syletro.driverapp.ui2.explore

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.eventbus.FlowCompletion
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui2.commons.ErrorDialog
import com.syletro.driverapp.ui2.reservation.ACTIONSTYPE
import com.syletro.driverapp.ui2.reservation.ReservationActivity
import com.syletro.driverapp.ui2.reservation.ReservationViewModel
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.driverapp.util.ReservationActions
import com.syletro.driverapp.session.SessionRefresh
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.OrgConfigurations.ServiceItem
import com.syletro.sdk.core.LaunchSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class ExploreFragment : Fragment() {

    /**
     * Assigned in onCreate, which runs before onCreateView reads it, so the composable never sees
     * it uninitialized.
     */
    private lateinit var viewModel: ExploreViewModel

    /**
     * Shared by the composable and the EventBus handler, which calls the start and end actions on
     * it.
     */
    lateinit var reservationViewModel: ReservationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from Koin's getViewModel for this fragment.
        reservationViewModel = getViewModel()
        viewModel = getViewModel()
        // Without a session there is no reservation to load, so currentReservation keeps whatever
        // the view model starts with.
        if (LMSDK.hasSession()) {
            reservationViewModel.fetchCurrentReservation(true)
        }
        // Requested even without a session; the Explore content is only shown once
        // uiState.fetchedContent turns true.
        viewModel.getOrgConfigurations(requireContext())
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is Compose, so the fragment returns a ComposeView instead of inflating a
        // layout.
        val composeView = ComposeView(requireContext())

        composeView.apply {
            setContent {
                // Each collectAsState recomposes this content when its flow emits.
                val uiState by viewModel.uiState.collectAsState()
                val reservation by reservationViewModel.currentReservation.collectAsState()
                val isLoading by reservationViewModel.isLoading.collectAsState()
                val isRefreshing by reservationViewModel.isRefreshing.collectAsState()
                val actionError by reservationViewModel.actionError.collectAsState()
                val errorMessage by reservationViewModel.errorMessage.collectAsState()
                val reservationEndSuccess by reservationViewModel.reservationEndSuccess.collectAsState()
                // The pull indicator follows isRefreshing, and a pull requests a refreshing
                // reservation fetch.
                val pullRefreshState = rememberPullRefreshState(
                    isRefreshing,
                    onRefresh = { reservationViewModel.fetchCurrentReservation(refresh = true) })

                // Both values survive recomposition but start as null whenever setContent runs
                // again, so no service is selected until the user picks one.
                val selectedOrganization = remember { mutableStateOf<ServiceItem?>(null) }
                val currentOrg = remember { mutableStateOf<String?>(null) }

                // With a session the org switch goes through re-authentication, otherwise it is only selected locally
                fun onClickService(item: ServiceItem) {
                    // This branch leaves selectedOrganization and currentOrg untouched, so the top
                    // bar and Explore keep their previous values.
                    if (LMSDK.hasSession()) {
                        LaunchSession.onAuthSwitch(orgSlug = item.orgSlug)
                        Toast.makeText(activity, R.string.generic_loading, Toast.LENGTH_SHORT).show()
                    } else {
                        // The local states drive recomposition, while AppConfig keeps the chosen
                        // slug outside this composable.
                        selectedOrganization.value = item
                        currentOrg.value = item.orgSlug
                        AppConfig.setCurrentOrganizationSlug(item.orgSlug)
                    }
                }

                // Keyed on reservationEndSuccess, so it reruns only when that value changes. The
                // cast requires the host activity to be MainActivity.
                LaunchedEffect(reservationEndSuccess) {
                    if (reservationEndSuccess) {
                        (activity as MainActivity).navigateToHistory(true)
                    }
                }

                Scaffold(
                    topBar = {
                        TopBar(
                            uiState.content?.home?.serviceConfiguration,
                            requireActivity(),
                            childFragmentManager,
                            selectedOrganization.value,
                            onClickService = { item -> onClickService(item) })
                    },
                    content = { innerPadding ->
                        if (uiState.fetchedContent) {
                            // Start and end visibility are derived from the reservation by
                            // ReservationActions on every recomposition.
                            Explore(
                                uiState.content,
                                currentOrg.value,
                                modifier = Modifier.padding(innerPadding),
                                ReservationActions.shouldShowStart(reservation),
                                ReservationActions.shouldShowEnd(reservation),
                                isLoading,
                                isRefreshing,
                                LMSDK.hasSession(),
                                pullRefreshState,
                                reservation,
                                onClickNewReservationOrAccount = {
                                    if (!LMSDK.hasSession()) {
                                        // Without a session, a new reservation needs anonymous
                                        // search: if it is disabled the user is asked to sign in.
                                        // Otherwise an anonymous session is refreshed first.
                                        // Signed-in users who are not customers get the technician
                                        // reservation list instead.
                                        if (!AppConfig.isAnonymousSearchEnabled()) {
                                            showAnonModeAlert()
                                        } else {
                                            SessionRefresh.anonSessionRefresh {
                                                onClickNewReservation()
                                            }
                                        }
                                    } else if (!LMSDK.user().isCustomer) {
                                        ((activity as? BaseActivity)?.let { Navigation.launchTechnicianReservationList(it) })
                                    } else {
                                        // Signed-in customers go straight to creation, which still
                                        // applies the permission and rule checks.
                                        onClickNewReservation()
                                    }
                                },
                                onClickArticle = { link -> navigateToArticle(link) },
                                onClickService = { item -> onClickService(item) },
                                onClickSessionUpdateButton = { navigateToSessionScreen() },
                                onSupportClick = { showSupportDialog() },
                                checkInClicked = { checkInClicked() },
                                checkOutClicked = { checkOutClicked() },
                                onReservationCardClicked = { navigateToReservation() },
                                navigateToHistory = { navigateToHistory() },
                                refreshReservation = {
                                    reservationViewModel.fetchCurrentReservation(refresh = true)
                                }
                            )
                        } else {
                            // Shown until the organization content has been fetched; the top bar
                            // is already visible.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(top = 60.dp),
                                    color = SyleTroTheme.colors.primary
                                )
                            }

                        }
                    }
                )
                // Only these two action errors show a dialog; any other value shows nothing.
                // Confirming either dialog calls resetErrorState.
                when (actionError) {
                    ACTIONSTYPE.START_RESERVATION -> {
                        // The view model's errorMessage is appended directly after the localized
                        // prefix.
                        ErrorDialog(
                            message = stringResource(id = R.string.error_reservation_start) + errorMessage,
                            confirmLabel = R.string.ok,
                            onConfirm = { reservationViewModel.resetErrorState() })
                    }

                    ACTIONSTYPE.NIGH_RESERVATION -> {
                        ErrorDialog(
                            message = stringResource(id = R.string.error_nigh_reservation),
                            confirmLabel = R.string.ok,
                            onConfirm = { reservationViewModel.resetErrorState() })
                    }

                    else -> {}
                }
            }
        }
        return composeView
    }

    fun checkInClicked() {
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded here and in checkOutClicked.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With no current reservation nothing is launched, yet the fragment stays registered.
        reservationViewModel.currentReservation.value?.let {
            Navigation.launchReservationPreStartFlow(requireActivity() as BaseActivity, it)
        }
    }

    fun checkOutClicked() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        reservationViewModel.currentReservation.value?.let {
            // Only the end flow publishes the reservation through FlowBackingData before it
            // starts.
            FlowBackingData.activeReservation = it
            Navigation.launchReservationPreEndFlow(requireActivity() as BaseActivity, it)
        }
    }

    /**
     * Delivered on the main thread; event types other than the two pre-flows are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspectionFlowCompletion(event: FlowCompletion) {
        when (event.type) {
            FlowEvent.RESERVATION_PRE_START -> {
                reservationViewModel.lmCallStart()
            }

            FlowEvent.RESERVATION_PRE_END -> {
                reservationViewModel.lmCallEnd()
            }

            else -> {}
        }
    }

    /**
     * The positive button opens the authentication flow and needs the host to be a BaseActivity;
     * the negative button only dismisses.
     */
    fun showAnonModeAlert() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.dialog_enable_anon_mode))
            .setPositiveButton(
                getString(R.string.dialog_access)
            ) { _, _ -> Navigation.launchAuthFlow(activity as BaseActivity) }
            .setNegativeButton(
                getString(R.string.dialog_close)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Registered as a property initializer so that registration happens during fragment
     * construction, before the fragment is started. A RESULT_OK from the detail screen triggers a
     * refreshing reservation fetch.
     */
    private val getResultFromReservationDetail =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                reservationViewModel.fetchCurrentReservation(true)
            }
        }

    fun navigateToReservation() {
        // Unregistering first stops flow-completion events from reaching this fragment while the
        // detail screen is open.
        EventBus.getDefault().unregister(this)
        try {
            activity?.let {
                val intent = Intent(it, ReservationActivity::class.java)
                // The reservation is passed under the "current" key, even when it is null.
                intent.putExtra("current", reservationViewModel.currentReservation.value)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                getResultFromReservationDetail.launch(intent)
            }
        } catch (ex: java.lang.Exception) {
            // Any failure while building or launching the intent is only logged.
            Timber.e(ex, "navigateToReservation: ")
        }
    }


    fun onClickNewReservation() {
        // The permission check runs before the vehicle-group rule check; each failure shows its
        // own toast and stops before navigation.
        if (!VisibilityRules.canShowNewReservationFlow()) {
            Toast.makeText(requireContext(), R.string.error_no_permission_to_create, Toast.LENGTH_SHORT).show()
            return
        }
        if (!RuntimeConfig.hasVgRules()) {
            Toast.makeText(requireContext(), R.string.error_no_vg_rules, Toast.LENGTH_SHORT).show()
            return
        }
        activity?.let {
            Navigation.launchReservationCreate(it as BaseActivity)
        }
    }

    fun showSupportDialog() {
        activity?.let {
            // Uses the child fragment manager, so the dialog is tied to this fragment.
            SupportDialogFragment.showNow(it, childFragmentManager)
        }
    }

    fun navigateToSessionScreen() {
        // Starts the local flow with the authentication steps from AppConfig.
        FlowActivity.startLocalFlow(requireContext(), AppConfig.getAuthSteps(requireContext()))
    }

    fun navigateToArticle(link : String) {
        // An empty link is ignored.
        if(link.isNotEmpty()) {
            ExternalNavigation.launchCustomTabsIntent(requireContext(), link)
        }
    }

    /**
     * Unlike the call in the end-success effect, this passes no argument. It requires the
     * fragment's context to be MainActivity.
     */
    fun navigateToHistory() {
        (requireContext() as MainActivity).navigateToHistory()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done on check-in or check-out.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no bundle.
         */
        fun newInstance(): ExploreFragment {
            return ExploreFragment()
        }
    }
}
