/*
 * Shows the lockdown step of the flow and connects its LockdownView to the active SDK module's
 * hardware controller. While the fragment is resumed, a HwHostUi callback object is attached to
 * the controller along with the active reservation, and it is detached again on pause. Link-state
 * callbacks are turned into LockdownView.HwState values on the ViewModel's hwState, which the view
 * observes to redraw. The view pulls lock and end-confirm state back through its listener. The end
 * button marks the "lockdown" requirement completed through the API and refreshes the flow
 * bootstrap on success.
 */
package com.syletro.driverapp.ui.flow.screens

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.syletro.driverapp.databinding.FragmentFormLockdownBinding
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.driverapp.ui.dialog.ErrorConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.LockdownView
import com.syletro.driverapp.ui.dialog.TextModalDialogFragment
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.LockdownViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.RequirementUpdate
import com.syletro.sdk.api.model.qualifications.data.CompletedData
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.EndDeniedReason
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction

/**
 * Lockdown process.
 */
class LockdownFragment : FlowFragment() {

  private lateinit var binding: FragmentFormLockdownBinding
  private lateinit var viewModel: LockdownViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentFormLockdownBinding.inflate(inflater, container, false)

    // The listener reads viewModel lazily, so viewModel must be assigned before any listener
    // method runs; here that happens before the first refreshViews call.
    binding.flowHeader.setupInspectionHeader(FlowScreen.LOCKDOWN)
    binding.lockdownView.listener = (
        object : LockdownView.Listener {
          override fun onClickLockButton() = onPressLockdown()
          override fun onClickEndButton() = onPressEndButton()
          override fun isVehicleLocked(): Boolean = onIsVehicleLocked()
          // A null hwState means no state has been posted yet, and it is drawn as LOADING.
          override fun getHwState(): LockdownView.HwState = viewModel.hwState.value ?: LockdownView.HwState.LOADING
          override fun getEndConfirmState(): EndConfirmResult = LMSDK.getActiveModule()!!.hwController!!.getEndConfirmState()
        })

    setHasMenu(MenuType.INSPECTION)

    viewModel = ViewModelProvider(this).get(LockdownViewModel::class.java)
    // The observer is tied to viewLifecycleOwner, so it stops once the view is destroyed; each
    // posted state only triggers a redraw, and the view reads the value back through getHwState.
    viewModel.hwState.observe(
        viewLifecycleOwner,
        object : Observer<LockdownView.HwState> {
          override fun onChanged(hwState: LockdownView.HwState) = binding.lockdownView.refreshViews()
        })
    // This first draw runs before any state is posted, so the view starts in LOADING.
    binding.lockdownView.refreshViews()

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Attaching on resume and detaching on pause means the controller only calls into this UI
    // while the fragment is in the foreground.
    setupHwHost()
  }

  override fun onPause() {
    super.onPause()

    unsetupHwHost()
  }

  /**
   * Both the controller and the active reservation are required; if either is missing, a toast is
   * shown and nothing is attached.
   */
  fun setupHwHost() {
    val hwController = LMSDK.getActiveModule()?.hwController
    if (hwController == null) {
      Toast.makeText(requireContext(), "Unexpected error: Missing HW controller. Can't attach.", Toast.LENGTH_SHORT)
          .show()
      return
    }
    val reservation = FlowBackingData.activeReservation
    if (reservation == null) {
      Toast.makeText(
          requireContext(), "Unexpected error: Missing active reservation. Can't attach.", Toast.LENGTH_SHORT)
          .show()
      return
    }

    attachUiToHwController(hwController)
    hwController.updateActiveReservation(reservation)
  }

  fun unsetupHwHost() {
    LMSDK.getActiveModule()?.hwController?.detachUi()
  }

  /**
   * The lock request only starts the action; its progress comes back through the HwHostUi
   * callbacks.
   */
  fun onPressLockdown() {
    val hwController = LMSDK.getActiveModule()?.hwController
    if (hwController != null) {
      hwController.performAction(HwAction.LOCKDOWN)
    } else {
      Toast.makeText(requireContext(), "Cannot lock. No HW module.", Toast.LENGTH_SHORT).show()
    }
  }

  fun onPressEndButton() {
    // The step requirement keyed "lockdown" is marked completed by sending CompletedData with
    // completed set to true.
    val qualification: Requirement = (requireActivity() as FlowActivity).requireStepReq("lockdown")
    val qualResult: RequirementUpdate<Any> = RequirementUpdate()
    val data = CompletedData()
    data.completed = true
    qualResult.data = data
    LMSDK.api()
        .updateQualification(qualification.qualificationId, qualification.slug, qualResult)
        .enqueue(object : LMEmptyCallback() {
          override fun onSuccessNoContent(meta: Meta) {
            if (LifecycleUtil.isActivityDead(baseActivity) || LifecycleUtil.isFragmentDead(this@LockdownFragment)) {
              return
            }
            // A successful update reloads the flow bootstrap instead of changing this screen
            // directly.
            requireFlowActivity().refreshBootstrap()
          }

          override fun onError(error: LMCallError) {
            // The reply can arrive after the screen is gone; requireContext would throw then.
            if (LifecycleUtil.isActivityDead(baseActivity) || LifecycleUtil.isFragmentDead(this@LockdownFragment)) {
              return
            }
            Toast.makeText(this@LockdownFragment.requireContext(), "Error updating lockdown state: " + error.message, Toast.LENGTH_SHORT)
                .show()
          }
        })
  }

  /**
   * Only DENIED counts as unlocked. APPROVED, LENIENT and a null result all count as locked, and
   * null covers a missing module, controller or state; for example, with no controller this
   * returns true.
   */
  fun onIsVehicleLocked() = when (LMSDK.getActiveModule()?.hwController?.getEndConfirmState()?.approval) {
    null, EndApproval.APPROVED, EndApproval.LENIENT -> true
    EndApproval.DENIED -> false
  }

  private fun attachUiToHwController(hwController: HwController) {
    hwController.attachUi(
        object : HwHostUi {
          override fun getActivityContext(): Activity = requireBaseActivity

          override fun onAvailableHwActionChange(availableActions: List<HwAction>) {
            binding.lockdownView.refreshViews()
          }

          // Link states not listed in the when below leave hwState unchanged.
          override fun onConnectionStateChange(linkState: HwLinkState, message: String) {
            when (linkState) {
              HwLinkState.LOCKDOWN_REFRESHING -> {
                // Setting the flag here means a refresh that was started elsewhere is not followed
                // by a second automatic one.
                viewModel.didInitialRefresh = true
                viewModel.hwState.value = LockdownView.HwState.LOADING
              }
              HwLinkState.UNCONNECTABLE, HwLinkState.NO_SUPPORT, HwLinkState.NEEDS_REFRESH ->
                viewModel.hwState.value = LockdownView.HwState.ERROR
              HwLinkState.OBTAINING_ACCESS,
              HwLinkState.SCANNING,
              HwLinkState.CONNECTING,
              HwLinkState.DISCONNECTING -> viewModel.hwState.value = LockdownView.HwState.LOADING
              // The first READY or DISCONNECTED starts a LOCKDOWN_REFRESH and returns without
              // posting a state, so the view keeps its previous state. The flag lives in the
              // ViewModel, so it survives configuration changes.
              HwLinkState.READY, HwLinkState.DISCONNECTED -> {
                // Run one lockdown refresh before showing the lock state.
                if (!viewModel.didInitialRefresh) {
                  viewModel.didInitialRefresh = true
                  hwController.performAction(HwAction.LOCKDOWN_REFRESH)
                  return
                }
                // After the refresh, the denial reason picks the button state: KEY_RETURN maps to
                // READY_FOR_REFRESH, and GENERIC, DOOR_LOCK and IMMOBILIZER map to READY_FOR_LOCK.
                viewModel.hwState.value =
                    when (hwController.getEndConfirmState().reason) {
                      EndDeniedReason.GENERIC,
                      EndDeniedReason.DOOR_LOCK,
                      EndDeniedReason.IMMOBILIZER -> LockdownView.HwState.READY_FOR_LOCK
                      EndDeniedReason.KEY_RETURN -> LockdownView.HwState.READY_FOR_REFRESH
                    }
              }
              else -> {}
            }
          }

          override fun onStatusMessage(message: String, type: HwMessageType) {
            // Fragment may no longer be attached.
            if (!isAdded) {
              return
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
          }

          override fun onActionDialog(message: String) {
            // Fragment may no longer be attached.
            if (!isAdded) {
              return
            }
            // The tag "lock_hw_error" is how onActionDialogDismiss finds this dialog later.
            TextModalDialogFragment.showNow(childFragmentManager, message, "lock_hw_error")
          }

          override fun onActionDialogDismiss() {
            // Fragment may no longer be attached.
            if (!isAdded) {
              return
            }
            // The nullable cast gives null when no dialog is showing, so the dismiss does nothing.
            // dismissAllowingStateLoss still works after the state has been saved.
            val fragment = childFragmentManager.findFragmentByTag("lock_hw_error") as TextModalDialogFragment?
            fragment?.dismissAllowingStateLoss()
          }

          override fun onErrorConfirmDialog(message: String) {
            // Fragment may no longer be attached.
            if (!isAdded) {
              return
            }
            // This dialog uses a different tag, so onActionDialogDismiss does not close it.
            ErrorConfirmDialogFragment.showNow(childFragmentManager, message, "lockdown_error")
          }
        })
  }

  companion object {
    fun newInstance(): LockdownFragment {
      return LockdownFragment()
    }
  }
}
