/*
 * Hosts the app's bottom navigation, swapping the home or explore, history or reservations, and
 * account fragments, and blocking tabs that need a session with an access dialog. currentNav
 * records the shown tab and is saved across recreation; the tab handlers return early when it
 * already matches, so it must be set before any programmatic selection. The create item never
 * stays selected and instead runs a chain of steps: visibility and rules checks, the location
 * permission, a GPS check, a settings resolution dialog, and finally reservation create or the
 * technician list. onActivityResult resumes that chain through REQUEST_CHECK_SETTINGS, and a
 * session-refreshed event restarts the app's launch activity with its task cleared.
 */
package com.syletro.driverapp.ui.main

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.PreferencesNgaConfig
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.ActivityMainBinding
import com.syletro.driverapp.navigation.AnonymousUtil
import com.syletro.driverapp.navigation.FragmentUtil
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.navigation.PermissionUtil
import com.syletro.driverapp.ui.account.AccountFragment
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.history.HistoryFragment
import com.syletro.driverapp.ui.home.HomeFragment
import com.syletro.driverapp.ui2.explore.ExploreFragment
import com.syletro.driverapp.ui2.reservations.ReservationsFragment
import com.syletro.driverapp.session.SessionRefresh
import com.syletro.sdk.LMSDK
import com.syletro.sdk.core.events.SessionLaunchResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainActivity : BaseActivity() {
  companion object {
    /**
     * Shared by the resolution dialog and the system location settings screen, so onActivityResult
     * handles both returns in one branch.
     */
    private const val REQUEST_CHECK_SETTINGS = 1234
    /**
     * Bundle key for currentNav; the enum is Serializable, so putSerializable and getSerializable
     * round-trip it.
     */
    private const val STATE_NAV_ITEM = "nav_item"
    /**
     * Intent extras are read only on a fresh start; either one opens the history tab, and the past
     * flag also reaches ReservationsFragment under Gen2.
     */
    const val OPEN_ACTIVE_HISTORY = "open_active_history"
    const val OPEN_PAST_HISTORY = "open_past_history"
  }

  lateinit var binding: ActivityMainBinding
    private set

  /**
   * Ties each tab to its menu id so code can select a tab through bottomNavbar.selectedItemId.
   */
  enum class NavItem(@IdRes val menuId: Int) {
    HOME(R.id.nav_home), HISTORY(R.id.nav_history), ACCOUNT(R.id.nav_account)
  }

  /**
   * Must be assigned on every onCreate path, because onSaveInstanceState reads it and an unset
   * lateinit throws.
   */
  private lateinit var currentNav: NavItem

  /**
   * One-shot flag: navigateToHistory sets it, and onClickHistory passes it to the Gen2 fragment
   * and then clears it.
   */
  private var openPastActivity = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val openActiveHistory = intent.getBooleanExtra(OPEN_ACTIVE_HISTORY, false)
    val openPastHistory = intent.getBooleanExtra(OPEN_PAST_HISTORY, false)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
    if (!VisibilityRules.canShowNewReservationFlow()) {
      binding.bottomNavbar.menu.removeItem(R.id.nav_create)
    }

    // Non-customer sessions under Gen2 lose the home tab, and the same condition makes history
    // their start tab below.
    if (AppConfig.isGen2UxEnabled() && LMSDK.hasSession() && !LMSDK.user().isCustomer) {
      binding.bottomNavbar.menu.removeItem(R.id.nav_home)
    }

    // Returning true highlights the tapped item and false leaves the previous one highlighted;
    // assigning selectedItemId in code also runs this listener.
    binding.bottomNavbar.setOnItemSelectedListener { item: MenuItem ->
      when (item.itemId) {
        R.id.nav_create -> {
          if (!AppConfig.isAnonymousSearchEnabled() && !LMSDK.hasSession()) {
            showAnonymousAlert()
            return@setOnItemSelectedListener false
          }
          // as the home's button does: a visitor's search needs the anonymous rules
          if (!LMSDK.hasSession()) SessionRefresh.anonSessionRefresh { onClickNewReservation() } else onClickNewReservation()
          // Create always returns false, so it acts as a button and the current tab keeps its
          // highlight; without a session, an anonymous session refresh runs first.
          return@setOnItemSelectedListener false
        }
        R.id.nav_home -> onClickHome()
        R.id.nav_history -> {
          // AnonymousUtil decides per menu id whether a tab works without a session; account below
          // uses the same gate.
          if (!LMSDK.hasSession() && !AnonymousUtil.doesTabSupportAnonymous(item.itemId)) {
            showAnonymousAlert()
            return@setOnItemSelectedListener false
          }
          onClickHistory()
        }
        R.id.nav_account -> {
          if (!LMSDK.hasSession() && !AnonymousUtil.doesTabSupportAnonymous(item.itemId)) {
            showAnonymousAlert()
            return@setOnItemSelectedListener false
          }
          onClickAccount()

        }
      }
      true
    }

    // On recreation only currentNav is read back and no fragment is added on this path.
    if (savedInstanceState != null) {
      currentNav = savedInstanceState.getSerializable(STATE_NAV_ITEM) as NavItem
    } else {
      // currentNav is set to HISTORY before selectedItemId, so the listener's onClickHistory
      // returns early and the fragment is swapped in once, right here.
      if (openActiveHistory || openPastHistory) {
        currentNav = NavItem.HISTORY
        binding.bottomNavbar.selectedItemId = NavItem.HISTORY.menuId
        if (AppConfig.isGen2UxEnabled()) {
          FragmentUtil.replaceMainNavFragment(this, ReservationsFragment.newInstance(openPastHistory))
        } else {
          FragmentUtil.replaceMainNavFragment(this, HistoryFragment())
        }
      } else {
        // For example, a Gen2 technician session starts on HISTORY, while a customer or a visitor
        // starts on HOME.
        currentNav =
          if (AppConfig.isGen2UxEnabled() && LMSDK.hasSession() && !LMSDK.user().isCustomer) NavItem.HISTORY else NavItem.HOME
        binding.bottomNavbar.selectedItemId = if (AppConfig.isGen2UxEnabled() && LMSDK.hasSession() &&
          !LMSDK.user().isCustomer
        ) {
          NavItem.HISTORY.menuId
        } else {
          NavItem.HOME.menuId
        }
        if (AppConfig.isGen2UxEnabled()) {
          // No session counts as a customer, so a visitor under Gen2 gets ExploreFragment.
          val isCustomer = !LMSDK.hasSession() || LMSDK.user().isCustomer
          if (isCustomer) {
            FragmentUtil.addMainNavFragment(this, ExploreFragment.newInstance())
          } else {
            FragmentUtil.addMainNavFragment(this, ReservationsFragment.newInstance())
          }
        } else {
          FragmentUtil.addMainNavFragment(this, HomeFragment.newInstance())
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable(STATE_NAV_ITEM, currentNav)
  }

  private fun onClickHome() {
    // Skips reselection and programmatic selections of the tab already shown, so the same fragment
    // is not replaced again.
    if (currentNav == NavItem.HOME) return
    currentNav = NavItem.HOME
    if (AppConfig.isGen2UxEnabled()) {
      FragmentUtil.replaceMainNavFragment(this, ExploreFragment.newInstance())
    } else {
      FragmentUtil.replaceMainNavFragment(this, HomeFragment.newInstance())
    }
  }

  fun onClickHistory() {
    if (currentNav == NavItem.HISTORY) return
    currentNav = NavItem.HISTORY
    if (AppConfig.isGen2UxEnabled()) {
      FragmentUtil.replaceMainNavFragment(this, ReservationsFragment.newInstance(openPastActivity))
      // Cleared after use, so a later plain tap on history opens the default view.
      openPastActivity = false
    } else {
      FragmentUtil.replaceMainNavFragment(this, HistoryFragment())
    }
  }

  /**
   * Selecting through the navbar runs the same anonymous gate as a tap; if history is already
   * current or the gate blocks it, the flag stays set until history is next opened.
   */
  fun navigateToHistory(openPastActivity: Boolean = false) {
    this.openPastActivity = openPastActivity
    binding.bottomNavbar.selectedItemId = NavItem.HISTORY.menuId
  }

  private fun onClickAccount() {
    if (currentNav == NavItem.ACCOUNT) return
    currentNav = NavItem.ACCOUNT
    FragmentUtil.replaceMainNavFragment(this, AccountFragment.newInstance())
  }

  /**
   * Checked in order: permission to create, then rules from RuntimeConfig, and only then the
   * location steps.
   */
  fun onClickNewReservation() {
    if (!VisibilityRules.canShowNewReservationFlow()) {
      Toast.makeText(this, R.string.error_no_permission_to_create, Toast.LENGTH_SHORT).show()
    } else if (!RuntimeConfig.hasVgRules()) {
      Toast.makeText(this, R.string.error_no_vg_rules, Toast.LENGTH_SHORT).show()
    } else {
      launchReservationCreateWithPermissionFlow()
    }
  }

  /**
   * Launch reservation create flow after requesting permission.
   */
  private fun launchReservationCreateWithPermissionFlow() {
    // The GPS check is passed as a lambda to PermissionUtil together with the activity's
    // permissionManager.
    PermissionUtil.executeWithLocation(permissionManager, this) {
      launchReservationCreateWithLocationServicesCheck()
    }
  }

  /**
   * Launch reservation create after checking location services.
   */
  private fun launchReservationCreateWithLocationServicesCheck() {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Check if location services are enabled
    val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    // Only the GPS provider is checked, so a device with network location alone goes to the enable
    // request.
    if (!isGpsEnabled) { // GPS disabled
      requestEnableGPS()
    } else { // GPS enabled
      launchReservationCreateOrTechnicianList()
    }
  }

  /**
   * Technician (non-customer) sessions open their reservation list instead of the create flow.
   */
  private fun launchReservationCreateOrTechnicianList() {
    if (LMSDK.hasSession() && !LMSDK.user().isCustomer) {
      Navigation.launchTechnicianReservationList(this)
      return
    }
    Navigation.launchReservationCreate(this)
  }

  /**
   * Request user enables GPS.
   */
  private fun requestEnableGPS() {
    Timber.d("Asking GPS enable")
    // 1. Get location settings
    val locationRequest = LocationRequest.create().apply {
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
      numUpdates = 1
    }
    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    val client: SettingsClient = LocationServices.getSettingsClient(this)
    val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
    // 2. Handle scenarios where no user action is required
    task.addOnSuccessListener {
      // Success means the settings already satisfy the request, for example when GPS was turned on
      // after the first check.
      launchReservationCreateOrTechnicianList()
    }
    // 3. Handle scenarios where a user action is required
    task.addOnFailureListener { exception ->
      if ((exception as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
        // Location settings are not satisfied, show dialog to enable location services
        try {
          val resolvable = exception as ResolvableApiException
          // The user's choice comes back to onActivityResult with REQUEST_CHECK_SETTINGS.
          resolvable.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
        } catch (e: Exception) {
          Timber.e(e, "Error trying to enable GPS")
          // A failed cast or a failure to start the dialog falls back to the manual settings
          // prompt.
          showLocationDisclaimer() // Show location disclaimer
        }
      } else {
        showLocationDisclaimer() // Show location disclaimer
      }
    }
  }

  /**
   * Shows anonymous user missing credentials dialog.
   */
  fun showAnonymousAlert() {
    Timber.d("showAnonymousAlert111")
    AlertDialog.Builder(this).setMessage(getString(R.string.dialog_enable_anon_mode))
      .setPositiveButton(getString(R.string.dialog_access)) { _, _: Int ->
        // Launch the access screen
        Navigation.launchAuthFlow(this)
      }.setNegativeButton(getString(R.string.dialog_close)) { dialog, _ -> dialog.dismiss() }
      .show()
  }

  /**
   * Shows dialog asking the user to enable location services.
   */
  fun showLocationDisclaimer() {
    // Go to settings reuses REQUEST_CHECK_SETTINGS, and continue launches reservation create
    // directly, without the technician branch.
    AlertDialog.Builder(this).setTitle(getString(R.string.dialog_enable_gps_title))
      .setMessage(getString(R.string.dialog_enable_gps_message))
      .setPositiveButton(getString(R.string.dialog_enable_gps_go_settings)) { _, _: Int ->
        // Send user to system settings
        startActivityForResult(
          Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
          REQUEST_CHECK_SETTINGS
        )
      }.setNegativeButton(getString(R.string.dialog_enable_gps_continue)) { _, _: Int ->
        Navigation.launchReservationCreate(this)
      }.show()
  }

  /**
   * Delivered on the main thread, so starting and finishing activities here is allowed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @Suppress("UNUSED")
  fun onSessionRefreshed(sessionLaunchResult: SessionLaunchResult) {
    // The launch intent of this package restarts the app from its entry activity after a session
    // refresh.
    val i = packageManager.getLaunchIntentForPackage(this.packageName)!!
    // Clear history
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(i)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CHECK_SETTINGS) {
      // Any other result shows the disclaimer again, unless GPS is now on (the settings screen
      // never returns OK).
      if (resultCode == RESULT_OK) { // Clicked OK in the location services dialog
        // RESULT_OK from the resolution dialog goes straight to launch without checking GPS again.
        launchReservationCreateOrTechnicianList()
      } else if ((getSystemService(Context.LOCATION_SERVICE) as LocationManager)
          .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        // GPS enabled from the settings screen reruns the full check, which then finds it on and
        // launches.
        launchReservationCreateWithLocationServicesCheck()
      } else {
        // Clicked CANCEL in the location services dialog
        showLocationDisclaimer()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs after super.onDestroy, on every destruction of this activity, including recreation.
    PreferencesNgaConfig.setupPreferencesNgaOnDestroy()
  }
}
