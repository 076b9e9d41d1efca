/*
 * Shows the review stage of onboarding by inflating its layout, wiring the refresh button and
 * driving the header's status message from the ReviewViewModel state stream. START, and a
 * CHECK_COMPLETE whose remote flow is not yet complete, rebuild the list of outstanding
 * requirements from the flow activity's reviewReqs. A complete remote flow hands control back to
 * the activity. viewModel.start() is called only after the observer is attached.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentFormReviewUserBinding
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.view.QualificationView
import com.syletro.driverapp.ui.flow.viewmodel.ReviewState
import com.syletro.driverapp.ui.flow.viewmodel.ReviewViewModel
import com.syletro.sdk.api.model.constants.RequirementStatus

class ReviewFragment : FlowFragment() {
  private lateinit var binding: FragmentFormReviewUserBinding
  private lateinit var viewModel: ReviewViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentFormReviewUserBinding.inflate(inflater, container, false)
    setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
    setupOnboardingHeader(binding.onboardingHeader, FlowScreen.REVIEW)

    binding.refreshButton.setOnClickListener { onClickRefresh() }
    binding.pendingText.setText(OrganizationText.registrationPending)

    viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
    viewModel.state.observe(
      viewLifecycleOwner,
      Observer { state ->
        when (state ?: throw IllegalArgumentException("Unexpected null confirmation screen state")) {
          ReviewState.START -> {
            binding.onboardingHeader.setStatusMessage(R.string.review_check_still_waiting)
            populateStatuses()
          }
          ReviewState.CHECK_INPROGRESS -> {
            binding.onboardingHeader.setStatusMessage(R.string.review_check_inprogress)
          }
          ReviewState.CHECK_ERROR -> {
            // The error details are read only in the CHECK_ERROR branch and placed into the
            // generic error string.
            binding.onboardingHeader.setStatusMessage(
              getString(R.string.generic_error_details, viewModel.requireErrorDetails()),
              true
            )
          }
          ReviewState.CHECK_COMPLETE -> {
            val flowActivity = requireFlowActivity()
            // The refreshed flow from the view model is passed to the activity. Only when the
            // result reports isComplete does the activity finish the remote flow; otherwise the
            // screen goes back to waiting and redraws the statuses.
            if (flowActivity.processRemoteFlow(viewModel.requireFlowRefresh()).isComplete) {
              requireFlowActivity().onRemoteFlowComplete()
            } else {
              binding.onboardingHeader.setStatusMessage(R.string.review_check_still_waiting)
              populateStatuses()
            }
          }
        }
      }
    )
    viewModel.start()
    return binding.root
  }

  fun populateStatuses() {
    // populate the table w/status of requirements
    binding.qualifications.removeAllViews()
    for ((_, value) in requireFlowActivity().reviewReqs) {
      // Do NOT include requirements that have been passed or bypassed
      if (value.status != RequirementStatus.PASSED && value.status != RequirementStatus.BYPASSED) {
        val qualificationView = QualificationView(requireContext())
        qualificationView.populateQualification(value)
        binding.qualifications.addView(qualificationView)
      }
    }
  }

  fun onClickRefresh() {
    // Nothing is returned here; the screen reacts only to the states the view model emits
    // afterwards.
    viewModel.refreshUserAndFlow()
  }

  companion object {
    fun newInstance(): ReviewFragment {
      return ReviewFragment()
    }
  }
}
