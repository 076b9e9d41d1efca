/*
 * Base class for flow screens. It routes the toolbar home button to the hosting FlowActivity's
 * previous step, and leaves it to default handling when there is none. It also configures the
 * onboarding header with whether this screen is the first step.
 */
package com.syletro.driverapp.ui.flow

import android.view.MenuItem
import com.syletro.driverapp.ui.base.BaseFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.view.FlowHeaderView

abstract class FlowFragment : BaseFragment() {
  open fun handleOnBackPressed(): Boolean = false
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        with(requireFlowActivity()) {
          if (hasPreviousStep()) {
            goPrevious()
            return true
          }
          /* else -- default to activity parent behavior */
        }
      }
    }
    return super.onOptionsItemSelected(item)
  }

  fun requireFlowActivity(): FlowActivity = requireActivity() as FlowActivity

  fun setupOnboardingHeader(
    flowHeader: FlowHeaderView,
    screen: FlowScreen,
    showBack: Boolean = true
  ) {
    // Any failure here, such as not being attached to a FlowActivity, counts as not the first
    // step.
    val isFirstStep = try {
      !requireFlowActivity().hasPreviousStep()
    } catch (e: Exception) {
      false
    }
    flowHeader.setupOnboardingHeader(screen, showBack, isFirstStep)
  }
}
