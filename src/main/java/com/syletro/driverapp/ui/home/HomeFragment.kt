/*
 * Drives the home screen: it shows the current reservation and its vehicle, a status banner, a
 * broker sync banner and action buttons whose visibility follows the actions currently allowed.
 * State lives in a HomeViewModel scoped to the host activity. LiveData observers registered in
 * onCreateView push reservation, user, mode and status changes into the binding, and any write to
 * availableReservationActions or availableHwActions re-runs the button update. Taps and menu items
 * go through onActionButtonEvent, which offers hardware actions to the attached HwController first
 * and routes the rest to navigation, dialogs or view-model calls. The fragment is also the
 * controller's UI host, and between onCreateView and onDestroyView it listens on the default
 * EventBus for flow completions and sync-dialog replies.
 */
package com.syletro.driverapp.ui.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.content.VehicleDisplay
import com.syletro.driverapp.content.VehicleHwDisplay
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.DialogWelcomeBinding
import com.syletro.driverapp.databinding.FragmentHomeBinding
import com.syletro.driverapp.eventbus.FlowCompletion
import com.syletro.driverapp.eventbus.UberSyncFailDialogResponse
import com.syletro.driverapp.logging.HwLogging
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.rules.ReservationRules
import com.syletro.driverapp.session.SessionRefresh
import com.syletro.driverapp.storage.RemoteConfigUtil
import com.syletro.driverapp.storage.WelcomeDialogUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.base.BaseFragment
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.common.BindUtil
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.driverapp.ui.dialog.CancelConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.DialogHost
import com.syletro.driverapp.ui.dialog.ErrorConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.ReservationEventDialogFragment
import com.syletro.driverapp.ui.dialog.ResetConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.dialog.TextModalDialogFragment
import com.syletro.driverapp.ui.dialog.UberSyncFailDialog
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui.home.model.DummyAction
import com.syletro.driverapp.ui.home.model.HomeEvent
import com.syletro.driverapp.ui.home.model.HomeMode
import com.syletro.driverapp.ui.home.model.HomeStatus
import com.syletro.driverapp.ui.home.model.HomeViewModel
import com.syletro.driverapp.ui.home.model.UberSyncState
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.Action
import com.syletro.sdk.core.actions.HwAction
import com.syletro.sdk.core.actions.ReservationAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Main screen shown to user.
 *
 * Shows the current reservation, its vehicle and the available reservation and hardware actions.
 */
class HomeFragment : BaseFragment(), DialogHost, HwHostUi {
  /**
   * Assigned in onCreateView and unbound in onDestroyView; touching it before onCreateView throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentHomeBinding
  /**
   * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
   * shared with anything else in the activity that asks for HomeViewModel.
   */
  private lateinit var viewModel: HomeViewModel
  /**
   * Null until attachToHwController finds an active module while the fragment is visible; set back
   * to null by releaseHwController.
   */
  private var hwController: HwController? = null

  /**
   * Throws NullPointerException when no controller is held; it is only called right after
   * attachToHwController assigns the field.
   */
  private fun requireHwController(): HwController = hwController!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Assumes the host is a BaseActivity; any other host fails here with ClassCastException. The
    // view model must be ready before onCreate, which writes to it.
    viewModel = ViewModelProvider(context as BaseActivity).get(HomeViewModel::class.java)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    Timber.d("Home onCreate")
    // A non-null bundle means the fragment is being recreated. Restoring the reservation here lets
    // the reservation observer redraw it once it is registered, because LiveData hands its latest
    // value to a new observer.
    if (bundle != null) {
      viewModel.reservation.value = bundle.getSerializable(STATE_RESERVATION) as Reservation?
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores the current reservation, which may be null; it must be Serializable for the bundle.
    outState.putSerializable(STATE_RESERVATION, viewModel.reservation.value)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    Timber.d("Home onCreateView")
    binding = FragmentHomeBinding.inflate(inflater, container, false)
    // Paired with the unregister in onDestroyView, so the @Subscribe handlers only receive events
    // while a view exists.
    EventBus.getDefault().register(this)

    this.setHasMenu(MenuType.MAIN_HOME)
    // Title and subtitle start empty; the reservation and user observers fill them in later.
    val actionBar = (context as BaseActivity).setupAppBar(binding.toolbar)
    actionBar.title = ""
    actionBar.subtitle = ""

    // Both pull-to-refresh containers stop their spinner at once, set uberState to RESET and
    // reload. The uberState observer ignores RESET, so that write alone does not redraw the sync
    // banner.
    binding.homeEmpty.setOnRefreshListener {
      binding.homeEmpty.isRefreshing = false
      viewModel.uberState.value = UberSyncState.RESET
      viewModel.refresh()
    }
    binding.homeInfoContainer.setOnRefreshListener {
      binding.homeInfoContainer.isRefreshing = false
      viewModel.uberState.value = UberSyncState.RESET
      viewModel.refresh()
    }

    // Only reachable when a failed status enabled the reset button; a confirmed reset comes back
    // through onDialogMessage.
    binding.bannerReset.setOnClickListener {
      ResetConfirmDialogFragment.showNow(childFragmentManager)
    }
    binding.bannerRefresh.setOnClickListener { viewModel.refresh() }
    binding.bannerSupport.setOnClickListener {
      onActionButtonEvent(ReservationAction.CONTACT_SUPPORT)
    }

    // Assumes the host is a MainActivity.
    binding.newReservationButton.setOnClickListener {
      (requireContext() as MainActivity).onClickNewReservation()
    }
    // Button hidden here once; nothing below makes it visible again.
    if (!VisibilityRules.canShowNewReservationFlow()) {
      binding.newReservationButton.visibility = View.GONE
    }

    binding.startButton.setOnClickListener { onActionButtonEvent(ReservationAction.START) }
    binding.checkoutButton.setOnClickListener { onActionButtonEvent(ReservationAction.END) }
    binding.editButton.setOnClickListener { onActionButtonEvent(ReservationAction.EDIT_TIMES) }
    TextViewCompat.setTextAppearance(binding.checkoutButton, R.style.CheckoutActiveReservationButton)
    binding.connectVehicle.setText(R.string.reservation_connect)
    binding.checkoutButton.setBackgroundResource(R.drawable.bg_checkout_current_reservation)

    binding.connectVehicle.setOnClickListener { onActionButtonEvent(HwAction.SCAN_AND_CONNECT) }
    binding.stopScan.setOnClickListener { onActionButtonEvent(HwAction.STOP_SCAN) }
    binding.lockButton.setOnClickListener { onActionButtonEvent(HwAction.LOCK_COMBO) }
    binding.unlockButton.setOnClickListener { onActionButtonEvent(HwAction.UNLOCK_COMBO) }
    // RESET is ignored by the observer, so refreshUberSync is called directly. In RESET state it
    // skips the banner branches and goes on to the check that decides whether to send a new sync.
    binding.uberReloadBtn.setOnClickListener {
      viewModel.uberState.value = UberSyncState.RESET
      refreshUberSync()
    }

    // Info banner
    val infoText = OrganizationText.emptyHomeInfo
    // TextUtils.isEmpty is true for null or empty, so the banner only appears when the
    // organization supplies text.
    if (!TextUtils.isEmpty(infoText)) {
      binding.emptyInfoText.setText(infoText)
      binding.emptyInfoBanner.visibility = View.VISIBLE
    } else {
      binding.emptyInfoBanner.visibility = View.GONE
    }
    binding.emptyInfoText.text = infoText

    // Observers are registered last so every view they touch is already bound.
    setupViewModelBindings(binding)
    return binding.root
  }

  /** Gets the support app bar of the hosting activity. */
  fun requireSupportAppbar(): ActionBar {
    // Throws if the activity has no support action bar; setupAppBar in onCreateView provides one.
    return (requireContext() as BaseActivity).supportActionBar!!
  }

  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    // The help menu item takes the same path as the support banner button.
    if (menuItem.itemId == R.id.action_help) {
      onActionButtonEvent(ReservationAction.CONTACT_SUPPORT)
      return true
    }
    return super.onOptionsItemSelected(menuItem)
  }

  private fun setupViewModelBindings(binding: FragmentHomeBinding) {
    viewModel
        .reservation
        .observe(
            viewLifecycleOwner,
            object : Observer<Reservation?> {
              // A non-null reservation becomes the SDK's active reservation, is handed to the
              // hardware controller and to FlowBackingData, and is bound to the layout. A null
              // value skips all of that, but the sync banner, title, late check and child fragment
              // still run.
              override fun onChanged(reservation: Reservation?) {
                if (reservation != null) {
                  LMSDK.setActiveReservation(reservation)
                  // Attaches only when the fragment is visible and a module is active; onResume
                  // calls this again, so a miss here is retried on the next resume.
                  attachToHwController()
                  hwController?.updateActiveReservation(reservation)
                  FlowBackingData.activeReservation = reservation
                  binding.vehicle = reservation.vehicle
                  binding.displayData = VehicleDisplay(reservation)
                  binding.reservation = reservation
                  // Trigger eval of actions
                  viewModel.availableReservationActions.value =
                      getAvailableReservationActions(reservation)

                  // Don't show fuel if in progress and not wanting to show it
                  if (reservation.status == ReservationStatus.INPROGRESS &&
                      !VisibilityRules.showFuelInProgress()) {
                    binding.homeTelemetryContainer.visibility = View.GONE
                  } else {
                    binding.homeTelemetryContainer.visibility = View.VISIBLE
                  }

                  // Clear out actions for completed reservations.
                  if (reservation.status == ReservationStatus.COMPLETED) {
                    viewModel.availableHwActions.value = emptyList()
                  }
                }
                // Called on the null path too, so a missing reservation hides the sync banner.
                refreshUberSync()

                requireSupportAppbar().title = getReservationTitle(reservation)
                checkForMaxLate(reservation)

                // A fresh FutureFragment replaces the previous one on every reservation change;
                // commitNow applies the change before this callback returns.
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.future_fragment_container,
                    FutureFragment.newInstance())
                transaction.commitNow()
              }
            })

    viewModel
        .availableReservationActions
        .observe(
            viewLifecycleOwner,
            object : Observer<List<ReservationAction?>?> {
              override fun onChanged(
                  availableReservationActions: List<ReservationAction?>?
              ) {
                // Either list changing triggers a full recompute from both lists through
                // combinedAvailableActions.
                updateButtonUi()
              }
            })

    viewModel
        .availableHwActions
        .observe(
            viewLifecycleOwner,
            object : Observer<List<HwAction?>?> {
              override fun onChanged(availableHwActions: List<HwAction?>?) {
                updateButtonUi()
              }
            })

    // User
    viewModel
        .user
        .observe(
            viewLifecycleOwner,
            object : Observer<User?> {
              override fun onChanged(user: User?) {
                // A null user leaves the previous greeting and subtitle in place.
                if (user != null) {
                  // Welcome message
                  binding.homeWelcomeTitle.text = getString(R.string.home_welcome_title, user.firstName)
                  // App bar
                  requireSupportAppbar().subtitle = user.organization.name
                }
              }
            })

    viewModel
        .homeMode
        .observe(
            viewLifecycleOwner,
            object : Observer<HomeMode?> {
              override fun onChanged(mode: HomeMode?) {
                if (mode != null) {
                  // The child fragment is rebuilt on each mode change as well as on each
                  // reservation change.
                  showHomeMode(mode)
                  // Update all status inside fragment
                  val transaction = childFragmentManager.beginTransaction()
                  transaction.replace(
                      R.id.future_fragment_container,
                      FutureFragment.newInstance())
                  transaction.commitNow()
                }
              }
            })

    // Uber Sync
    viewModel
        .uberState
        .observe(
            viewLifecycleOwner,
            object : Observer<UberSyncState?> {
              override fun onChanged(uberSyncState: UberSyncState?) {
                // RESET is left to the caller, which calls refreshUberSync itself or triggers a
                // refresh; every other state redraws the banner.
                if (uberSyncState != null && uberSyncState != UberSyncState.RESET) {
                  refreshUberSync()
                }
              }
            })

    // Status Banner
    viewModel
        .status
        .observe(
            viewLifecycleOwner,
            object : Observer<HomeStatus?> {
              override fun onChanged(status: HomeStatus?) {
                // LiveData can still deliver while the fragment is being removed; this stops view
                // work once it is no longer added.
                if (!isAdded) return
                // ACTION_FAILED shows the warning banner with the last status message. Its reset,
                // refresh and support buttons follow the flags stored with that error.
                // ACTION_IN_PROGRESS leaves the banner as it is.
                if (status == HomeStatus.ACTION_FAILED) {
                  binding.bannerContent.setText(viewModel.statusMessage.value)
                  binding.bannerReset.setVisibility(
                      BindUtil.convertBooleanToVisibility(viewModel.includeResetForLastStatusError))
                  binding.bannerRefresh.setVisibility(
                      BindUtil.convertBooleanToVisibility(viewModel.includeRefreshForLastStatusError))
                  binding.bannerSupport.setVisibility(
                      BindUtil.convertBooleanToVisibility(viewModel.includeSupportForLastStatusError))
                  binding.warningBanner.setVisibility(View.VISIBLE)
                } else if (status == HomeStatus.ACTION_IN_PROGRESS) { // Do nothing
                } else if (status == HomeStatus.ACTION_SUCCESS) {
                  // On success the banner is hidden, and a summary dialog opens only when the last
                  // event was a start or an end.
                  binding.warningBanner.setVisibility(View.GONE)
                  // Do we need to show summary?
                  val homeEvent = viewModel.event.value
                  if (homeEvent == HomeEvent.RESERVATION_START ||
                      homeEvent == HomeEvent.RESERVATION_END) {
                    ReservationEventDialogFragment.showNow(childFragmentManager, homeEvent)
                  }
                }
              }
            })
  }

  private fun checkForMaxLate(reservation: Reservation?) {
    // Reuses the hardware status path with an empty message. The error type can raise the banner,
    // while the empty message skips the toast.
    if (reservation != null && ReservationRules.isErrorMaxLate(reservation)) {
      onStatusMessage("", HwMessageType.ERROR_MAX_LATE)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Teardown mirrors setup: permission callbacks are cleared, the bus subscription set up in
    // onCreateView is removed, the controller is detached, and the binding is unbound last.
    requireBaseActivity.permissionManager.clearResultCallbacks()
    EventBus.getDefault().unregister(this)
    releaseHwController()
    binding.unbind()
  }

  override fun onStart() {
    super.onStart()
    // On a fresh start both onStart and onResume call refresh, so it runs twice in a row.
    viewModel.refresh()
  }

  override fun onResume() {
    super.onResume()
    Timber.d("Home onResume")
    // Re-attaches each time the fragment resumes, since onDestroyView releases the controller.
    attachToHwController()
    viewModel.refresh()
    SessionRefresh.refresh()
    RemoteConfigUtil.refreshParameters()
    checkIfShowWelcome()
  }

  private fun checkIfShowWelcome() {
    val activity = activity
    if (activity != null) {
      val context: Context = activity
      // The flag is saved before the dialog is built, so the welcome is treated as shown even if
      // the dialog never finishes. The layout gets the dialog through its variable, and
      // setCancelable(false) stops back presses and outside taps from closing it.
      if (WelcomeDialogUtil.shouldShowWelcomeMessage(context)) {
        WelcomeDialogUtil.saveWelcomeMessageShown(context)
        val binding = DialogWelcomeBinding.inflate(layoutInflater, null, false)
        binding.title = OrganizationText.getWelcomeTitle(context)
        binding.message = OrganizationText.welcomeMessage
        val welcomeIcon = OrganizationText.welcomeIcon
        // No icon configured means the icon view is removed from the layout.
        if (welcomeIcon == null) {
          binding.welcomeIcon.visibility = View.GONE
        } else {
          binding.welcomeIcon.setImageResource(welcomeIcon)
        }
        val dialog = AlertDialog.Builder(context, R.style.WelcomeDialog).setView(binding.root).create()
        binding.dialog = dialog
        dialog.setCancelable(false)
        dialog.show()
      }
    }
  }

  private fun showHomeMode(homeMode: HomeMode) {
    // Each mode shows one of the four containers. HOME_RESERVATION also shows nighContainer, which
    // the other branches leave as it is. Modes without a branch change nothing.
    when (homeMode) {
      HomeMode.LOADING -> {
        binding.homeEmpty.visibility = View.GONE
        binding.homeReservationContainer.visibility = View.GONE
        binding.homeProgress.visibility = View.VISIBLE
        binding.homeError.visibility = View.GONE
      }
      HomeMode.EMPTY -> {
        binding.homeEmpty.visibility = View.VISIBLE
        binding.homeReservationContainer.visibility = View.GONE
        binding.homeProgress.visibility = View.GONE
        binding.homeError.visibility = View.GONE
      }
      HomeMode.ERROR -> {
        binding.homeEmpty.visibility = View.GONE
        binding.homeReservationContainer.visibility = View.GONE
        binding.homeProgress.visibility = View.GONE
        binding.homeError.visibility = View.VISIBLE
      }
      HomeMode.HOME_RESERVATION -> {
        binding.homeEmpty.visibility = View.GONE
        binding.homeReservationContainer.visibility = View.VISIBLE
        binding.homeProgress.visibility = View.GONE
        binding.homeError.visibility = View.GONE
        binding.nighContainer.visibility = View.VISIBLE
      }
      else -> {}
    }
  }

  // Event Handlers
  private fun onActionButtonEvent(action: Action) {
    Timber.d("Dispatching action: $action")

    // Ignore no-ops
    if (action === DummyAction.NO_OPERATION) {
      return
    }

    // Local copy so the null check and the call below use the same controller value.
    val hwController = this.hwController

    // Let HW take whatever they want first
    if (action is HwAction && hwController != null && hwController.performAction(action)) {
      return
    }

    // Handle reservation actions
    if (action === ReservationAction.START) {
      onClickStart()
    } else if (action === ReservationAction.END) {
      onClickEnd()
    } else if (action === ReservationAction.CANCEL) {
      onClickCancel()
    } else if (action === ReservationAction.EDIT_TIMES) {
      Navigation.launchDetailActivity(
          requireBaseActivity, (viewModel.requireReservation()))
    } else if (action === ReservationAction.CONTACT_SUPPORT) {
      SupportDialogFragment.showNow(
          requireContext(),
          childFragmentManager,
          FilterContext(UiCategory.OTHER),
          viewModel.currentReservation())
    } else {
      // Any action with no branch, reservation or hardware, shows the error toast with the
      // action's text.
      Toast.makeText(
              requireContext(),
              getString(R.string.error_no_action_handler, action),
              Toast.LENGTH_SHORT)
          .show()
    }
  }

  // Evaluates Reservation Actions
  private fun getAvailableReservationActions(reservation: Reservation?): List<ReservationAction> {
    // Builds the list from the reservation status. RESERVED and ready for early start gives START,
    // EDIT_TIMES, CANCEL, CONTACT_SUPPORT; RESERVED and not ready drops START. INPROGRESS gives
    // END, EDIT_TIMES, CONTACT_SUPPORT. PENDING gives CANCEL, CONTACT_SUPPORT. A null or any other
    // status gives just CONTACT_SUPPORT.
    val actions = ArrayList<ReservationAction>()

    if (reservation != null) {
      when (reservation.status) {
        ReservationStatus.RESERVED -> {
          if (ReservationRules.isReadyForEarlyStart(reservation)) {
            actions.add(ReservationAction.START)
          }
          actions.addAll(listOf(ReservationAction.EDIT_TIMES, ReservationAction.CANCEL))
        }
        ReservationStatus.INPROGRESS ->
            actions.addAll(listOf(ReservationAction.END, ReservationAction.EDIT_TIMES))
        ReservationStatus.PENDING -> actions.add(ReservationAction.CANCEL)
        else -> {}
      }
    }
    // Support is appended for every input, null included.
    actions.add(ReservationAction.CONTACT_SUPPORT)
    return actions
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUberFailDialogResponse(fail: UberSyncFailDialogResponse) {
    // Retry resets the state so refreshUberSync goes straight to the send check. Declining sets
    // FAILED_CONFIRMED, and the observer draws the fail banner with its reload button. Both
    // branches end in one more refreshUberSync call.
    if (fail.shouldRetry) {
      viewModel.uberState.value = UberSyncState.RESET
      refreshUberSync()
    } else {
      viewModel.uberState.value = UberSyncState.FAILED_CONFIRMED
    }
    refreshUberSync()
  }

  private fun refreshUberSync() {
    // Never show banner if a reservation isn't loaded
    val kReservation = viewModel.reservation.value
    // With no reservation the banner is hidden and neither a dialog nor a sync is started.
    if (kReservation == null) {
      binding.uberSyncBanner.visibility = View.GONE
      return
    }
    // Reservation already synced with Uber
    val reservationUberStatus = kReservation.brokers?.get("UBR")?.status
    // An already active broker status forces SUCCESS. Example: state RESET, status "ACTIVE": the
    // state becomes SUCCESS and this call returns. The observer then runs refreshUberSync again,
    // which now reaches the SUCCESS branch and shows the success banner.
    if (reservationUberStatus == "ACTIVE") {
      if (viewModel.uberState.value !== UberSyncState.SUCCESS) {
        viewModel.uberState.value = UberSyncState.SUCCESS
        return
      }
    }

    val uberSyncState = viewModel.uberState.value
    // SUCCESS, IN_PROGRESS and FAILED_CONFIRMED only redraw the banner. FAILED_DIALOG opens a
    // dialog whose answer comes back as an UberSyncFailDialogResponse event. RESET or null go on
    // to the send check, and any other state returns with the banner untouched.
    when (uberSyncState) {
      UberSyncState.SUCCESS -> {
        binding.uberSyncLoading.visibility = View.GONE
        binding.uberReloadBtn.visibility = View.GONE
        binding.uberSyncText.setText(R.string.uber_sync_success)
        binding.uberSyncBanner.setBackgroundColor(
            requireContext().resources.getColor(R.color.uber_banner_bg_success))
        binding.uberSyncBanner.visibility = View.VISIBLE
        return
      }
      UberSyncState.IN_PROGRESS -> {
        binding.uberSyncLoading.visibility = View.VISIBLE
        binding.uberReloadBtn.visibility = View.GONE
        binding.uberSyncText.setText(R.string.uber_sync_inprogress)
        binding.uberSyncBanner.setBackgroundColor(
            requireContext().resources.getColor(R.color.uber_banner_bg_inprogress))
        binding.uberSyncBanner.visibility = View.VISIBLE
        return
      }
      UberSyncState.FAILED_DIALOG -> {
        UberSyncFailDialog.showAlertDialog(
            requireContext(), kReservation, viewModel.lastUberError.value)
        return
      }
      UberSyncState.FAILED_CONFIRMED -> {
        binding.uberSyncLoading.visibility = View.GONE
        binding.uberReloadBtn.visibility = View.VISIBLE
        binding.uberSyncText.setText(R.string.uber_sync_fail)
        binding.uberSyncBanner.setBackgroundColor(
            requireContext().resources.getColor(R.color.uber_banner_bg_fail))
        binding.uberSyncBanner.visibility = View.VISIBLE
        return
      }
      UberSyncState.RESET, null -> {}
      else -> return
    }

    // Send sync as needed: user and vehicle linked to Uber and active, reservation in progress
    val shouldSendUberSync: Boolean =
        RuntimeConfig.canAssignUber() &&
            LMSDK.user().brokers["UBR"]?.status == "ACTIVE" &&
            kReservation.status == ReservationStatus.INPROGRESS &&
            kReservation.vehicle.brokers["UBR"]?.status == "ACTIVE"
    if (shouldSendUberSync) {
      // The banner is left as it is here; any later state change comes back through the uberState
      // observer.
      viewModel.sendUberSync(kReservation)
      return
    }

    binding.uberSyncBanner.visibility = View.GONE
  }

  // Refreshes button visibility from the combined available actions
  private fun updateButtonUi() {
    // Setup maps
    val actions: HashSet<Action> = HashSet(combinedAvailableActions)
    val handledActions =
        HashSet<Action>(
            listOf(
                ReservationAction.START,
                ReservationAction.END,
                ReservationAction.EDIT_TIMES,
                ReservationAction.CANCEL,
                ReservationAction.CONTACT_SUPPORT,
                HwAction.SCAN_AND_CONNECT,
                HwAction.STOP_SCAN,
                HwAction.LOCK_COMBO,
                HwAction.UNLOCK_COMBO))
    // Visibility for every button is derived from this one set.
    updateDedicatedButtonUi(actions)
  }

  // Updates start/checkout, edit
  // block left
  private fun updateDedicatedButtonUi(allAvailableActions: HashSet<Action>) {
    // Start and checkout each need both the action to be available and the visibility rule to
    // allow the button.
    val showStart: Boolean =
        allAvailableActions.contains(ReservationAction.START) && VisibilityRules.canShowStartButton()
    val showCheckout: Boolean =
        allAvailableActions.contains(ReservationAction.END) && VisibilityRules.canShowEndButton()
    binding.startButton.visibility = if (showStart) View.VISIBLE else View.GONE
    binding.checkoutButton.visibility = if (showCheckout) View.VISIBLE else View.GONE
    // The edit button appears for EDIT_TIMES or CANCEL. Example: a PENDING reservation offers only
    // CANCEL and support, so edit is still shown when the rule allows it.
    val showButtonsForReservation: Boolean =
        VisibilityRules.canShowEditButton() &&
            (allAvailableActions.contains(ReservationAction.EDIT_TIMES) ||
                allAvailableActions.contains(ReservationAction.CANCEL))
    binding.editButton.visibility = if (showButtonsForReservation) View.VISIBLE else View.GONE
    updateActionButtons(allAvailableActions)
  }

  // block right
  private fun updateActionButtons(allAvailableActions: HashSet<Action>) {
    // Hardware buttons follow the set alone with no visibility rules; an empty hardware list hides
    // all four.
    binding.connectVehicle.visibility =
        if (allAvailableActions.contains(HwAction.SCAN_AND_CONNECT)) View.VISIBLE else View.GONE
    binding.stopScan.visibility =
        if (allAvailableActions.contains(HwAction.STOP_SCAN)) View.VISIBLE else View.GONE
    binding.unlockButton.visibility =
        if (allAvailableActions.contains(HwAction.UNLOCK_COMBO)) View.VISIBLE else View.GONE
    binding.lockButton.visibility =
        if (allAvailableActions.contains(HwAction.LOCK_COMBO)) View.VISIBLE else View.GONE
  }

  private val combinedAvailableActions: List<Action>
    get() {
      // Reservation actions come first, then hardware actions. A list whose value is still null
      // contributes nothing, so before either is set only an empty list is returned.
      val combinedActions = ArrayList<Action>()
      val resActions = viewModel.availableReservationActions.value
      if (resActions != null) {
        combinedActions.addAll(resActions)
      }

      val hwActions = viewModel.availableHwActions.value
      if (hwActions != null) {
        combinedActions.addAll(hwActions)
      }

      return combinedActions
    }

  // Gets custom formatted title of current reservation
  private fun getReservationTitle(reservation: Reservation?): CharSequence {
    // Null gives an empty title. RESERVED and PENDING share the "next" header, and statuses
    // without a branch get the placeholder text.
    if (reservation == null) return ""

    return when (reservation.status) {
      ReservationStatus.RESERVED, ReservationStatus.PENDING ->
          getText(R.string.home_reservation_header_next)
      ReservationStatus.INPROGRESS -> getText(R.string.home_reservation_header_current)
      ReservationStatus.COMPLETED -> getText(R.string.home_reservation_header_complete)
      ReservationStatus.USERCANCELLED -> getText(R.string.home_reservation_header_cancelled)
      else -> getText(R.string.empty_placeholder)
    }
  }

  fun onClickStart() {
    // Starting goes through the pre-start flow; the actual start call happens in
    // onInspectionFlowCompletion when that flow reports back.
    Navigation.launchReservationPreStartFlow(
        requireBaseActivity, (viewModel.requireReservation()))
  }

  fun onClickEnd() {
    Timber.tag(TAG).w("onClickEnd() -> checkout reservation click")
    Timber.tag(TAG).w("RequireReservation ${viewModel.requireReservation()}")
    // The flow data is set just before launching, so the pre-end flow sees the reservation even if
    // the reservation observer has not run since the last change.
    FlowBackingData.activeReservation = viewModel.requireReservation()
    Navigation.launchReservationPreEndFlow(
        requireBaseActivity, (viewModel.requireReservation()))
  }

  fun onClickCancel() {
    val reservation: Reservation = viewModel.requireReservation()
    // A confirmed cancel is handled in onDialogMessage.
    CancelConfirmDialogFragment.showNow(childFragmentManager, reservation)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onInspectionFlowCompletion(completion: FlowCompletion) {
    when (completion.type) {
      FlowEvent.RESERVATION_PRE_START -> viewModel.lmCallStart()
      FlowEvent.RESERVATION_PRE_END -> viewModel.lmCallEnd()
      else -> {}
    }
  }

  // Generic dialog prompts
  override fun onDialogMessage(eventIdentifier: Any, o: Any) {
    // Confirmed cancel shows a toast and asks the view model to cancel. Confirmed reset clears the
    // active module's session, if there is one, then reloads. Unconfirmed results do nothing.
    if (CancelConfirmDialogFragment.isConfirmedResult(eventIdentifier, o)) {
      Toast.makeText(activity, R.string.cancel_message, Toast.LENGTH_SHORT).show()
      viewModel.lmCallCancel()
    } else if (ResetConfirmDialogFragment.isConfirmedResult(eventIdentifier, o)) {
      val activeModule = LMSDK.getActiveModule()
      activeModule?.clearSession()
      viewModel.refresh()
    }
  }

  // Attach this to the central controller
  private fun attachToHwController() {
    val activeModule = LMSDK.getActiveModule()
    // Does nothing when the fragment is not visible or no module is active. When attachUi throws,
    // the controller is still stored and the error text is shown in a long toast.
    if (isVisible && activeModule != null) {
      hwController = activeModule.hwController
      try {
        requireHwController().attachUi(this)
      } catch (ex: Exception) {
        Toast.makeText(
                requireContext(),
                "Error attaching hardware controller. Try refreshing?\n\nDetails: " + ex.message,
                Toast.LENGTH_LONG)
            .show()
      }
    }
  }

  // Detach so it can be potentially garbage collected
  // or connect to different UI
  fun releaseHwController() {
    // Detaches before dropping the reference, so the controller stops calling this fragment once
    // the view is gone.
    if (hwController != null) {
      hwController!!.detachUi()
    }
    hwController = null
  }

  override fun onAvailableHwActionChange(availableActions: List<HwAction>) {
    // Hardware actions are accepted only for an in-progress reservation; any other status, or no
    // reservation, empties the list. Either write fires the observer that redraws the buttons.
    Timber.d("HW available actions: ${availableActions.joinToString(";")}")
    val reservation = viewModel.reservation.value
    // Only offer hw actions for a reservation in progress
    if (reservation != null && reservation.status == ReservationStatus.INPROGRESS) {
      viewModel.availableHwActions.value = availableActions
    }
    // Cancel all HW buttons
    else {
      viewModel.availableHwActions.value = emptyList()
    }
  }

  // Connection State
  override fun onConnectionStateChange(state: HwLinkState, message: String) {
    // Controller callbacks can arrive after teardown; they return early when LifecycleUtil reports
    // the fragment dead, before touching the binding.
    if (LifecycleUtil.isFragmentDead(this)) {
      return
    }
    HwLogging.logConnectionChange(state, message)
    binding.infoStatus.text = VehicleHwDisplay.getMiniTextForLinkState(requireContext(), state)
    binding.infoStatus.setTextColor(VehicleHwDisplay.getColorsLinkState(requireContext(), state))
  }

  // Status Banner
  override fun onStatusMessage(message: String, type: HwMessageType) {
    Timber.d("onStatusMessage  $message")
    if (LifecycleUtil.isFragmentDead(this)) {
      return
    }

    // Handle error
    val errorTypeBannerText: CharSequence =
        VehicleHwDisplay.getErrorTypeBannerText(requireContext(), type)
    if (errorTypeBannerText.isNotEmpty()) {
      // Log for later/reference
      HwLogging.logWarningBanner(type, message, viewModel.currentReservation())

      // Add banner to home screen
      viewModel.setRefreshStatus(
          HomeStatus.ACTION_FAILED,
          errorTypeBannerText.toString(),
          includeReset = VehicleHwDisplay.isTypeResetRelated(type),
          includeRefresh = VehicleHwDisplay.isTypeRefreshRelated(type),
          includeSupport = VehicleHwDisplay.isTypeSupportRelated(type))
    }

    // Show top toast
    if (message.isNotEmpty()) {
      Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
  }

  // HW Host UI
  override fun getActivityContext(): Activity {
    // The controller uses this activity as its context; it throws if the fragment is not attached.
    return requireBaseActivity
  }

  override fun onActionDialog(message: String) {
    if (LifecycleUtil.isFragmentDead(this)) {
      return
    }
    // The tag lets onActionDialogDismiss find this dialog again.
    TextModalDialogFragment.showNow(childFragmentManager, message, HW_ACTION_DIALOG_TAG)
  }

  override fun onActionDialogDismiss() {
    if (LifecycleUtil.isFragmentDead(this)) {
      return
    }
    val currentFragment = childFragmentManager.findFragmentByTag(HW_ACTION_DIALOG_TAG)
    // A missing fragment gives null and nothing is dismissed. Dismissing while allowing state loss
    // avoids a crash if state has already been saved.
    val existing = currentFragment as TextModalDialogFragment?
    existing?.dismissAllowingStateLoss()
  }

  override fun onErrorConfirmDialog(message: String) {
    if (LifecycleUtil.isFragmentDead(this)) {
      return
    }
    // Uses its own tag, separate from the hardware action dialog.
    ErrorConfirmDialogFragment.showNow(childFragmentManager, message, HOME_ERROR_DIALOG_TAG)
  }

  companion object {
    /**
     * Log tag used by the checkout click logging.
     */
    const val TAG = "Looking checkout issue"
    /**
     * Bundle key for the reservation saved in onSaveInstanceState and read back in onCreate.
     */
    const val STATE_RESERVATION = "home_reservation"
    const val HW_ACTION_DIALOG_TAG = "hw_action_dialog"
    const val HOME_ERROR_DIALOG_TAG = "home_error_dialog"
    fun newInstance(): HomeFragment {
      return HomeFragment()
    }
  }
}
